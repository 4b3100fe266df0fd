/*
 * Opens MainActivity, AboutActivity and ThemeActivity, taps the third of four colour rows and
 * reads each recoloured background back, so a skin change must reach screens already open.
 * Clearing SkinManager.instance then forces a new manager, which must restore red for a screen
 * created afterwards.
 */
package com.lin.majiabao.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import app.skin.core.SkinManager;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ThemeActivityTest extends AppTestBase {
    /**
     * Assumes the view's background is a plain ColorDrawable; any other drawable fails the cast.
     */
    static int bg(android.app.Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void chosenSkinRecoloursOpenScreensAndSurvivesRestart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        int primary = theme.getColor(R.color.colorPrimary), red = theme.getColor(R.color.skin_red);
        assertEquals(primary, bg(main, R.id.nav_view));
        ViewGroup skins = theme.findViewById(R.id.layout_skins);
        assertEquals(4, skins.getChildCount());
        // Row 2 is expected to carry skin_red from the skin_colors array.
        skins.getChildAt(2).performClick();
        assertEquals(red, bg(main, R.id.nav_view));
        assertEquals(red, bg(about, R.id.toolbar));
        assertEquals(red, bg(theme, R.id.toolbar));

        SkinManager.instance = null;
        AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(red, bg(again, R.id.toolbar));
    }
}
