/*
 * Pager callback that checks the bottom navigation item at the same index as the newly selected
 * page, so page order must match menu item order.
 */
package app.main.callback;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lin.deshengpingtai.R;
import com.lin.majiabao.activity.MainActivity;

/**
 * Keeps the bottom navigation's checked item on the pager's current page.
 */
public class MainActivityCallback extends ViewPager2.OnPageChangeCallback {
    private final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Looked up on every selection; an index past the menu's items throws.
        BottomNavigationView bottomNav = activity.findViewById(R.id.nav_view);
        bottomNav.getMenu().getItem(position).setChecked(true);
    }
}
