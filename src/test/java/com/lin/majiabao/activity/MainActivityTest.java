/*
 * Checks MainActivity's structure and back handling. The menu fragment is added under its
 * class-name tag into the main_menu container, a four-page ViewPager2 stays in step with the
 * bottom navigation in both directions, and back needs two presses to finish.
 */
package com.lin.majiabao.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.main.fragment.MenuFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lin.deshengpingtai.R;
import com.lin.majiabao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startsWithMenuAndFourPagesSwitchedByBottomNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MenuFragment.class.getName());
        assertNotNull(menu);
        // The fragment view's parent is the container it was added to, so its id shows where the
        // menu sits.
        assertEquals(R.id.main_menu, ((View) menu.getView().getParent()).getId());

        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(4, pager.getAdapter().getItemCount());
        int[] items = {R.id.navigation_home, R.id.navigation_info, R.id.navigation_ranking, R.id.navigation_center};
        // Starting with 3 and never repeating the current page, each selection really moves the
        // pager off where it was.
        for (int page : new int[]{3, 1, 2, 0}) {
            nav.setSelectedItemId(items[page]);
            assertEquals(page, pager.getCurrentItem());
        }
        // the page-change callback keeps the bottom navigation on the pager's page
        pager.setCurrentItem(2, false);
        assertEquals(R.id.navigation_ranking, nav.getSelectedItemId());
    }

    @Test
    public void firstBackPressOnlyShowsTheExitMessage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows exit_app_confirm; a second press right after it finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_app_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
