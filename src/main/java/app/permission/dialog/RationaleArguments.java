/*
 * Reads a rationale dialog's settings back from its fragment arguments under the same keys
 * PermissionRequest.toArguments writes, so a key change must be made in both places.
 */
package app.permission.dialog;

import android.os.Bundle;

/**
 * What the rationale dialog shows and requests, carried in its fragment's arguments.
 */
public class RationaleArguments {
    public static final String KEY_POSITIVE_BUTTON = "positiveButton";
    public static final String KEY_NEGATIVE_BUTTON = "negativeButton";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_THEME_RES_ID = "themeResId";
    public static final String KEY_REQUEST_CODE = "requestCode";
    public static final String KEY_PERMISSIONS = "permissions";

    public String positiveButton;
    public String negativeButton;
    public String message;
    public int themeResId;
    public int requestCode;
    public String[] permissions;

    /**
     * A missing key leaves the strings and the array null and the ints 0; a null bundle throws.
     */
    public RationaleArguments(Bundle bundle) {
        positiveButton = bundle.getString(KEY_POSITIVE_BUTTON);
        negativeButton = bundle.getString(KEY_NEGATIVE_BUTTON);
        message = bundle.getString(KEY_MESSAGE);
        themeResId = bundle.getInt(KEY_THEME_RES_ID);
        requestCode = bundle.getInt(KEY_REQUEST_CODE);
        permissions = bundle.getStringArray(KEY_PERMISSIONS);
    }
}
