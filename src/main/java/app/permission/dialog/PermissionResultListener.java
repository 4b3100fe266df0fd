package app.permission.dialog;

/**
 * Told which rationale button the user chose.
 */
public interface PermissionResultListener {
    void onRationaleAccepted(int requestCode);

    void onRationaleDenied(int requestCode);
}
