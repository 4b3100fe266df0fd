/*
 * Logout callback that moves the actual logout work onto a background runnable, a LogoutTask,
 * through runAsync.
 */
package app.main.fragment;

import lib.util.DensityUtils;

import app.main.core.common.callback.ResultCallback;

public class LogoutCallback implements ResultCallback {
    /**
     * Kept so LogoutTask can reach the settings fragment's host activity through owner.owner.
     */
    public final SettingsFragment owner;

    public LogoutCallback(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void logout() {
        // logout runs off the UI thread
        DensityUtils.runAsync(new LogoutTask(this));
    }
}
