/*
 * Toggles the job a JobActivity shows in a collection that LoginPrefs keeps as JSON. It loads the
 * saved list, adds or removes the job from the intent extra, writes the list back, flips the
 * button's selected state and posts a CollectionChangeEvent.
 */
package app.main.callback;

import android.view.View;

import app.main.core.data.event.CollectionChangeEvent;
import app.session.JobListTypeToken;
import app.session.LoginPrefs;

import com.google.gson.Gson;
import com.lin.majiabao.activity.JobActivity;
import com.lin.majiabao.entity.JobEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the activity's job to the stored collection, or removes it when the button is selected.
 */
public class CollectionClickListener implements View.OnClickListener {
    private final JobActivity activity;

    public CollectionClickListener(JobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        JobEntity job = activity.getIntent().getParcelableExtra("key_job");
        List<JobEntity> jobs = new ArrayList<>();
        String collectionJson = LoginPrefs.getInstance().getCollectionJson();
        // Only a non-empty stored string is parsed; otherwise the list starts empty.
        if (!collectionJson.equals("")) {
            List<JobEntity> saved = new Gson().fromJson(collectionJson, new JobListTypeToken().getType());
            jobs.addAll(saved);
        }
        if (button.isSelected()) {
            jobs.remove(job);
        } else {
            jobs.add(job);
        }
        LoginPrefs.getInstance().setCollectionJson(new Gson().toJson(jobs));
        // Flipped after saving, so the selected state tracks whether the job is now in the
        // collection.
        button.setSelected(!button.isSelected());
        EventBus.getDefault().post(new CollectionChangeEvent());
    }
}
