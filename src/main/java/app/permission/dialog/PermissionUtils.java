/*
 * Runs a permission request through one of three branches. If every permission is already held,
 * the host hears at once that all are granted. If the system wants a rationale for any of them, a
 * rationale dialog fragment is shown. Otherwise the requester asks the system directly. The
 * system's answer, or the one made up for the held case, goes through onRequestPermissionsResult
 * to a host that implements PermissionCallbacks.
 */
package app.permission.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The runtime-permission flow: check, request with a rationale, and hand on the system's answer.
 */
public class PermissionUtils {
    public static final String RATIONALE_TAG = "RationaleDialogFragment";

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports the permissions granted when all are; otherwise shows the rationale dialog when the
     * system says one is due, or asks the system straight away.
     */
    public static void requestPermissions(PermissionRequest request) {
        Object host = request.requester.host;
        if (hasPermissions(request.requester.getContext(), request.permissions)) {
            // Makes up an all-granted answer of the right length, so the host takes the same
            // callback path as after a real request.
            int[] results = new int[request.permissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(request.requestCode, request.permissions, results, host);
        } else if (shouldShowRationale(host, request.permissions)) {
            // AndroidX hosts get the support dialog, and a Fragment host uses its child fragment
            // manager; any other host must be a framework Activity or the cast below throws.
            if (host instanceof FragmentActivity || host instanceof Fragment) {
                RationaleSupportDialogFragment dialog = new RationaleSupportDialogFragment();
                dialog.setArguments(request.toArguments());
                dialog.show(host instanceof Fragment ? ((Fragment) host).getChildFragmentManager()
                        : ((FragmentActivity) host).getSupportFragmentManager(), RATIONALE_TAG);
            } else {
                RationaleDialogFragment dialog = new RationaleDialogFragment();
                dialog.setArguments(request.toArguments());
                dialog.show(((Activity) host).getFragmentManager(), RATIONALE_TAG);
            }
        } else {
            request.requester.requestPermissions(request.requestCode, request.permissions);
        }
    }

    /**
     * True as soon as one permission wants a rationale; false for an empty array.
     */
    private static boolean shouldShowRationale(Object host, String[] permissions) {
        for (String permission : permissions) {
            // A Fragment host asks the fragment; any other host is treated as an Activity.
            boolean show = host instanceof Fragment
                    ? ((Fragment) host).shouldShowRequestPermissionRationale(permission)
                    : ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permission);
            if (show) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the system's answer into granted and denied permissions and hands each non-empty
     * list to the receiver's PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // The arrays are read in parallel, so grantResults needs at least as many entries as
        // permissions. Example: permissions [A, B] with results [GRANTED, DENIED] give granted [A]
        // and denied [B].
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // A receiver without PermissionCallbacks gets nothing; when both lists are non-empty,
        // granted is reported before denied.
        if (receiver instanceof PermissionCallbacks) {
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }
}
