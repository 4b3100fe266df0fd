package com.lin.linbase.base;

import android.app.Activity;
import android.app.Application;

import app.common.ActivityTracker;
import app.common.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().context = this;
        ActivityTracker.getInstance().attach(this, null);
    }

    /**
     * Finishes every activity the tracker holds; a copy is walked because finishing removes
     * entries from the tracker's list.
     */
    public void exitApp() {
        List<Activity> activities;
        ActivityTracker tracker = ActivityTracker.getInstance();
        synchronized (tracker.activities) {
            activities = new ArrayList<>(tracker.activities);
        }
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
