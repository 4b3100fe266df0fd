package b.s;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.permission.dialog.PermissionCallbacks;
import app.permission.dialog.RationaleDialogFragment;
import app.permission.dialog.RationaleSupportDialogFragment;
import app.permission.dialog.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Status-bar set-up, the screen width and the runtime-permission flow.
 */
public class ka {
    public static final String RATIONALE_TAG = "RationaleDialogFragment";

    /**
     * Lets the activity's content draw behind a transparent status bar.
     */
    public static void a(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The screen width in pixels.
     */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean a(Context context, String[] permissions) {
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
    public static void a(f_2 request) {
        Object host = request.requester.host;
        if (a(request.requester.getContext(), request.permissions)) {
            int[] results = new int[request.permissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            a(request.requestCode, request.permissions, results, host);
        } else if (shouldShowRationale(host, request.permissions)) {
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

    private static boolean shouldShowRationale(Object host, String[] permissions) {
        for (String permission : permissions) {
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
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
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
