/*
 * Tracks activity lifecycle for one Application. attach() finds the Application behind an
 * Activity, Application or Service context and registers this object as its lifecycle callback,
 * after which the platform calls the on* methods. Created and destroyed activities are added to
 * and removed from the activities list, and starts and stops move startedCount up and down. Each
 * change is pushed to the deprecated count listeners and, through notifyEvent, to the
 * EventListener set. Every listener call sits in its own try/catch, so one failing listener does
 * not stop the rest. The shared tracker comes from getInstance().
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.text.StringHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Declared volatile so that a thread passing the unlocked check in getInstance sees a fully
     * constructed tracker.
     */
    public static volatile ActivityTracker instance;
    public Application application;
    /**
     * Set once an ApplicationCallback has been told about the attach, and reset on each new
     * registration, so the next attach that passes a callback reports again.
     */
    public boolean callbackSent;
    public boolean debug = false;

    public final List<Activity> activities = new ArrayList<>();
    /**
     * Counts activities started and not yet stopped: if A starts the count is 1, if B then starts
     * it is 2, and if A then stops it is 1.
     */
    public final AtomicInteger startedCount = new AtomicInteger(0);
    public final AtomicInteger resumedCount = new AtomicInteger(0);
    public final Set<EventListener> listeners = new HashSet<>(1);

    @Deprecated
    public final List<ActivityCountListener> activityCountListeners = new ArrayList<>(1);

    @Deprecated
    public final List<StartCountListener> startCountListeners = new ArrayList<>(1);

    /**
     * Creates the single tracker lazily. The second null check inside the lock stops two threads
     * that both passed the first check from each creating a tracker.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public final void notifyActivityCount(int count) {
        if (!activityCountListeners.isEmpty()) {
            for (ActivityCountListener listener : activityCountListeners) {
                try {
                    listener.onActivityCountChanged(count);
                } catch (Exception e) {
                    Log.w("ActivityLifecycle", e.getMessage());
                }
            }
        }
    }

    /**
     * Builds one new ActivityEvent and hands that same object to every EventListener in this call.
     * Exceptions from a listener go to ErrorLogger instead of reaching the lifecycle callback that
     * triggered the call.
     */
    public final void notifyEvent(Context context, int event) {
        if (listeners.isEmpty()) {
            return;
        }
        ActivityEvent data = new ActivityEvent();
        for (EventListener listener : listeners) {
            try {
                listener.onEvent(data);
            } catch (Exception e) {
                ErrorLogger.logError("ActivityLifecycle", e);
            }
        }
    }

    /**
     * Returns true only when this call registered the tracker on a new Application. A context that
     * is none of Activity, Application or Service returns false and changes nothing. The callback
     * runs on a new registration, or on a later attach if no callback has been told yet. So
     * attaching first with a null callback and later with a real one still delivers it once.
     */
    public boolean attach(Context context, ApplicationCallback callback) {
        Application app;
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
            app = activity.getApplication();
        } else if (context instanceof Application) {
            activity = null;
            app = (Application) context;
        } else if (context instanceof Service) {
            activity = null;
            app = ((Service) context).getApplication();
        } else {
            return false;
        }

        boolean newBind = false;
        // Check, lock, then check again: only a thread that still sees a different Application
        // inside the lock registers, so one Application is not registered twice by racing callers.
        if (application == null || application != app) {
            synchronized (this) {
                if (application == null || application != app) {
                    application = app;
                    application.registerActivityLifecycleCallbacks(this);
                    newBind = true;
                    if (debug) {
                        Log.d("ActivityLifecycle", "initialize()");
                    }
                    callbackSent = false;
                }
            }
        }

        if (callback != null && (newBind || !callbackSent)) {
            callbackSent = true;
            callback.onAttached(app);
        }

        // Registration only reports lifecycle events from this point on. The activity that called
        // attach is therefore added by hand, or it would be missing from activities.
        if (newBind && activity != null) {
            synchronized (activities) {
                activities.add(activity);
            }
            notifyActivityCount(activities.size());
            notifyEvent(activity, 1);
        }

        return newBind;
    }

    public final void notifyStartCount(int count) {
        if (!startCountListeners.isEmpty()) {
            for (StartCountListener listener : startCountListeners) {
                try {
                    listener.onStartCountChanged(count);
                } catch (Exception e) {
                    Log.w("ActivityLifecycle", e.getMessage());
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The add holds the list's lock, the same lock that attach and onActivityDestroyed use, so
        // the list is never changed from two places at once.
        synchronized (activities) {
            activities.add(activity);
        }
        notifyActivityCount(activities.size());
        notifyEvent(activity, 1);
        if (debug) {
            Log.d("ActivityLifecycle", StringHelper.startBuilder("onActivityCreated:").append(activity.getClass().getName()).append(" savedInstanceState ").append(bundle == null ? "is null" : "is not null").toString());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
        notifyActivityCount(activities.size());
        notifyEvent(activity, 6);
        if (debug) {
            Log.d("ActivityLifecycle", StringHelper.startBuilder("onActivityDestroyed:").append(activity.getClass().getName()).toString());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (debug) {
            Log.d("ActivityLifecycle", StringHelper.startBuilder("onActivityPaused:").append(activity.getClass().getName()).toString());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (debug) {
            Log.d("ActivityLifecycle", StringHelper.startBuilder("onActivityResumed:").append(activity.getClass().getName()).toString());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (debug) {
            Log.d("ActivityLifecycle", StringHelper.startBuilder("onActivitySaveInstanceState:").append(activity.getClass().getName()).toString());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // incrementAndGet returns the new total, so listeners receive a count that already
        // includes this activity.
        notifyStartCount(startedCount.incrementAndGet());
        notifyEvent(activity, 2);
        if (debug) {
            Log.d("ActivityLifecycle", StringHelper.startBuilder("onActivityStarted:").append(activity.getClass().getName()).toString());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // decrementAndGet returns the total after this stop, and that value is what listeners
        // receive.
        notifyStartCount(startedCount.decrementAndGet());
        notifyEvent(activity, 5);
        if (debug) {
            Log.d("ActivityLifecycle", StringHelper.startBuilder("onActivityStopped:").append(activity.getClass().getName()).toString());
        }
    }

    public interface ApplicationCallback {
        void onAttached(Application app);
    }

    public interface EventListener {
        void onEvent(ActivityEvent event);
    }

    /**
     * Carries no fields; listeners get it only as a signal that a lifecycle change happened.
     */
    public static class ActivityEvent {

    }

    @Deprecated
    public interface StartCountListener {
        void onStartCountChanged(int count);
    }

    @Deprecated
    public interface ActivityCountListener {
        void onActivityCountChanged(int count);
    }
}
