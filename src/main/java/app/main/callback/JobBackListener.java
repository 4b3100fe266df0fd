/*
 * Click listener that finishes the given JobActivity, whatever view was clicked.
 */
package app.main.callback;

import android.view.View;

import com.lin.majiabao.activity.JobActivity;

public class JobBackListener implements View.OnClickListener {
    private final JobActivity activity;

    public JobBackListener(JobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
