/*
 * Wraps the Activity or Fragment a request is made for. Subclasses say how to ask the system,
 * forActivity builds one that asks through ActivityCompat, and getContext gives the context for
 * permission checks.
 */
package app.permission.dialog.helper;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks the system for permissions on behalf of its host, an Activity or a Fragment.
 */
public abstract class PermissionRequester<T> {
    public final T host;

    public PermissionRequester(T host) {
        this.host = host;
    }

    public static PermissionRequester<Activity> forActivity(Activity activity) {
        return new PermissionRequester<Activity>(activity) {
            @Override
            public void requestPermissions(int requestCode, String[] permissions) {
                ActivityCompat.requestPermissions(host, permissions, requestCode);
            }
        };
    }

    public abstract void requestPermissions(int requestCode, String[] permissions);

    public Context getContext() {
        // A Fragment gives its context, which is null when it is not attached; any other host must
        // itself be a Context.
        return host instanceof Fragment ? ((Fragment) host).getContext() : (Context) host;
    }
}
