/*
 * Robolectric tests of MessageDialog.showDialog. The dialog shows its title and message and sizes
 * its window to 90% of the screen width, again after a configuration change. The positive and
 * neutral buttons report to their listeners without closing, and the negative button closes it.
 * Dialogs are kept in BaseDialog.instances by activity and tag, so the same tag in one activity
 * reuses the dialog, and destroying an activity dismisses only its own dialogs.
 */
package com.lin.majiabao.widget;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.dialog.BaseDialog;
import app.common.dialog.MessageDialog;

import com.lb.library.configuration.ConfigurationFrameLayout;
import com.lin.majiabao.AppTestBase;
import com.lin.majiabao.activity.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import lib.util.DensityUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MessageDialogTest extends AppTestBase {
    /**
     * Depth-first search for the first TextView whose whole text equals the string, or null. The
     * buttons are found as OK, LATER and NO, so their labels show in capitals.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The negative button gets no listener, so its click only dismisses.
     */
    private static MessageDialog.MessageParams params(String tag, List<Integer> codes) {
        MessageDialog.MessageParams params = new MessageDialog.MessageParams();
        params.tag = tag;
        params.width = -10;
        params.title = "Title";
        params.message = "Message";
        params.positiveText = "ok";
        params.neutralText = "later";
        params.negativeText = "no";
        params.positiveListener = (dialog, which) -> codes.add(which);
        params.neutralListener = (dialog, which) -> codes.add(which);
        return params;
    }

    @Test
    public void buttonsReportTheirCodesOrDismiss() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        MessageDialog.showDialog(activity, params("a", codes));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(find(content, "Message") != null && find(content, "Title") != null);
        int screen = activity.getResources().getConfiguration().screenWidthDp;
        // The expected width is the screen width in dp turned to pixels, times 0.9 and truncated;
        // a 320 dp screen at density 1 would give 288.
        assertEquals((int) (DensityUtils.dp2px(activity, screen) * 0.9f), dialog.getWindow().getAttributes().width);

        find(content, "OK").performClick();
        find(content, "LATER").performClick();
        // -1 and -3 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEUTRAL, and neither click
        // closes the dialog.
        assertEquals(List.of(-1, -3), codes);
        assertTrue(dialog.isShowing());

        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.screenWidthDp = 200;
        // The ConfigurationFrameLayout is the message's grandparent, and calling it directly
        // recomputes the window width; 200 dp gives 180 px at density 1.
        ConfigurationFrameLayout frame = (ConfigurationFrameLayout) find(content, "Message").getParent().getParent();
        frame.onConfigurationChanged(configuration);
        assertEquals((int) (DensityUtils.dp2px(activity, 200) * 0.9f), dialog.getWindow().getAttributes().width);

        find(content, "NO").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(BaseDialog.instances.containsValue(dialog));
    }

    @Test
    public void reusesADialogByKeyAndDismissesPerActivity() {
        ActivityController<AboutActivity> first = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity second = Robolectric.buildActivity(AboutActivity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        MessageDialog.showDialog(first.get(), params("same", codes));
        BaseDialog firstDialog = (BaseDialog) ShadowDialog.getLatestDialog();
        // Same tag, same activity: no new dialog is shown, so the latest dialog is still the first
        // one.
        MessageDialog.showDialog(first.get(), params("same", codes));
        assertSame(firstDialog, ShadowDialog.getLatestDialog());
        MessageDialog.showDialog(second, params("same", codes));
        BaseDialog secondDialog = (BaseDialog) ShadowDialog.getLatestDialog();

        // Destroying the first activity dismisses its dialog, while the second activity's dialog
        // with the same tag stays up.
        first.destroy();
        assertFalse(firstDialog.isShowing());
        assertTrue(secondDialog.isShowing());
    }
}
