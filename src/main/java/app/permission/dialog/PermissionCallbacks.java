package app.permission.dialog;

import java.util.List;

/**
 * Receives the outcome of a permission request, split into the granted and the denied
 * permissions.
 */
public interface PermissionCallbacks {
    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
