/*
 * Requester for an AndroidX Fragment, so the system's answer comes back to that fragment; the
 * framework call takes the permissions before the request code.
 */
package app.permission.dialog.helper;

import androidx.fragment.app.Fragment;

public class FragmentPermissionRequester extends PermissionRequester<Fragment> {
    public FragmentPermissionRequester(Fragment host) {
        super(host);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void requestPermissions(int requestCode, String[] permissions) {
        host.requestPermissions(permissions, requestCode);
    }
}
