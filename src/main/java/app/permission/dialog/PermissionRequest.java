/*
 * Bundles what one permission request needs: the requester that can ask the system, the
 * permissions, the request code, and the rationale dialog's message, button texts and theme.
 * PermissionUtils reads it to pick a branch, and toArguments turns the dialog part into fragment
 * arguments.
 */
package app.permission.dialog;

import android.os.Bundle;

import app.permission.dialog.helper.PermissionRequester;

/**
 * A permission request: who asks, for what, and the rationale dialog's texts and theme.
 */
public class PermissionRequest {
    public final PermissionRequester<?> requester;
    public final String[] permissions;
    public final int requestCode;
    public final String rationale;
    public final String positiveText;
    public final String negativeText;
    public final int themeResId;

    public PermissionRequest(PermissionRequester<?> requester, String[] permissions, int requestCode, String rationale,
                             String positiveText, String negativeText, int themeResId) {
        this.requester = requester;
        // Cloned so later changes to the caller's array do not alter the request; a null array
        // throws here.
        this.permissions = permissions.clone();
        this.requestCode = requestCode;
        this.rationale = rationale;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.themeResId = themeResId;
    }

    /**
     * The arguments RationaleArguments reads back in the dialog fragment.
     */
    public Bundle toArguments() {
        Bundle bundle = new Bundle();
        bundle.putString(RationaleArguments.KEY_POSITIVE_BUTTON, positiveText);
        bundle.putString(RationaleArguments.KEY_NEGATIVE_BUTTON, negativeText);
        bundle.putString(RationaleArguments.KEY_MESSAGE, rationale);
        bundle.putInt(RationaleArguments.KEY_THEME_RES_ID, themeResId);
        bundle.putInt(RationaleArguments.KEY_REQUEST_CODE, requestCode);
        bundle.putStringArray(RationaleArguments.KEY_PERMISSIONS, permissions);
        return bundle;
    }
}
