/*
 * Clicks items of the MenuFragment inside a fresh MainActivity and inspects what each click
 * starts. Theme and about open their screens, share wraps a plain-text send in a chooser, and exit
 * finishes every open activity.
 */
package com.lin.majiabao.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.main.fragment.MenuFragment;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.AppTestBase;
import com.lin.majiabao.activity.AboutActivity;
import com.lin.majiabao.activity.MainActivity;
import com.lin.majiabao.activity.ThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuFragmentTest extends AppTestBase {
    MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Finds the menu by its class-name tag on each call and returns the next started Intent the
     * shadow recorded, which consumes it, or null when nothing was started.
     */
    Intent click(int id) {
        Fragment menu = main.getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getName());
        menu.getView().findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void themeAndAboutOpenTheirScreensAboutShowsVersion() {
        assertEquals(ThemeActivity.class.getName(), click(R.id.menu_theme).getComponent().getClassName());
        Intent intent = click(R.id.menu_about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // The Intent the menu built is reused to launch AboutActivity, so the version text is
        // checked on what the menu actually starts.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("v 1.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
    }

    @Test
    public void shareStartsChooserWithTitleAndContent() {
        Intent chooser = click(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // share_title is expected both as the chooser title and as the sent subject.
        assertEquals(main.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.share_content), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(main.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void exitFinishesEveryOpenActivity() {
        // About and theme are created after main, so three activities are open when exit is
        // clicked, and all must be finishing, not only the menu's host.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        click(R.id.menu_exit);
        assertTrue(main.isFinishing() && about.isFinishing() && theme.isFinishing());
    }
}
