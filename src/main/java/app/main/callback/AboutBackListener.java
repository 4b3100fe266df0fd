/*
 * Click listener that finishes the activity it was given, whatever view was clicked.
 */
package app.main.callback;

import android.app.Activity;
import android.view.View;

public class AboutBackListener implements View.OnClickListener {
    private final Activity activity;

    public AboutBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
