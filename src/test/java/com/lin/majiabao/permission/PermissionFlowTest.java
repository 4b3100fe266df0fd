/*
 * Robolectric tests of the storage permission flow that MainActivity starts when created. When the
 * permission is granted, nothing is asked. When a rationale is due, a dialog comes first: its
 * positive button requests with code 1 and its negative button opens settings. A plain denial also
 * opens settings, and on return the activity finishes only if the permission is still refused.
 * H5Activity uses the framework fragment dialog and asks for storage and camera with code 80.
 */
package com.lin.majiabao.permission;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.permission.dialog.RationaleDialogFragment;
import app.permission.dialog.RationaleSupportDialogFragment;

import com.lin.majiabao.AppTestBase;
import com.lin.majiabao.activity.H5Activity;
import com.lin.majiabao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PermissionFlowTest extends AppTestBase {
    /**
     * The only permission MainActivity requests, under request code 1.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivityForResult takes the entry off the queue, so each call checks the next
     * started activity against the EasyPermissions settings holder and the given code.
     */
    private static void assertSettingsStarted(ShadowActivity activity, int requestCode) {
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void allGrantedShowsNothingRequestsNothingAndOpensNoSettings() {
        // Granted before the activity is built, so the check at start finds nothing to ask.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RationaleDialogFragment"));
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rationaleDialogAcceptRequestsAndRefuseOpensSettings() throws Exception {
        // The rationale flag makes the activity show the dialog instead of requesting straight
        // away. It stays set for the rest of the test, so the later activities show the dialog
        // too.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RationaleSupportDialogFragment dialog = (RationaleSupportDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("RationaleDialogFragment");
        assertNull(shadowOf(main).getLastRequestedPermission());
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        flush();
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // A fresh activity, so the refuse branch starts from a showing dialog with no request made
        // yet.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = (RationaleSupportDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RationaleDialogFragment");
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        flush();
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertSettingsStarted(shadowOf(main), 1);

        H5Activity h5 = Robolectric.buildActivity(H5Activity.class).setup().get();
        RationaleDialogFragment plain = (RationaleDialogFragment)
                h5.getFragmentManager().findFragmentByTag("RationaleDialogFragment");
        ((AlertDialog) plain.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        flush();
        assertEquals(80, shadowOf(h5).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, shadowOf(h5).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void deniedAnswerOpensSettingsAndStillRefusedOnReturnFinishes() {
        // With no grant and no rationale due, the request goes out at once and no dialog is shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadow.getLastRequestedPermission().requestedPermissions);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RationaleDialogFragment"));

        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // peek leaves the entry in place for assertSettingsStarted and keeps the intent that the
        // two returns answer.
        Intent settings = shadow.peekNextStartedActivityForResult().intent;
        assertSettingsStarted(shadow, 1);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Both returns pass result code 0, so only the permission state at return decides whether
        // the activity stays or finishes.
        shadow.receiveResult(settings, 0, null);
        assertFalse(activity.isFinishing());

        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        shadow.receiveResult(settings, 0, null);
        assertTrue(activity.isFinishing());
    }
}
