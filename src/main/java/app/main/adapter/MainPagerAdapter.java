/*
 * Feeds ViewPager2 from a fixed list of fragments: the page position is the list index, and the
 * page count is the list size.
 */
package app.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.main.core.base.BaseFragment;

import java.util.List;

/**
 * The main pager's pages, one fragment each, in list order.
 */
public class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * Kept by reference, not copied, so the caller's list decides the pages.
     */
    private final List<BaseFragment> fragments;

    public MainPagerAdapter(FragmentActivity activity, List<BaseFragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
