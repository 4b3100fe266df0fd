package app.permission.dialog.helper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.permission.dialog.PermissionUtils;

/**
 * Before Android 6.0 permissions are granted at install and there is nothing to ask: the host is
 * told at once what it holds.
 */
public class PreM23FragmentRequester<T extends Fragment> extends PermissionRequester<T> {
    public PreM23FragmentRequester(T host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String[] permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(getContext(), permissions[i]);
        }
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, results, host);
    }
}
