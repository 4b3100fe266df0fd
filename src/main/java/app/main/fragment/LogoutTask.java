/*
 * Performs logout in the repository and, on success, wipes the user's stored data and records,
 * resets session and preference state, and announces the change. On failure it only shows a
 * failure toast.
 */
package app.main.fragment;

import lib.util.DensityUtils;

import app.main.core.data.repository.UserRepository;
import app.session.LoginPrefs;
import app.session.SessionState;

import com.lin.deshengpingtai.R;

public class LogoutTask implements Runnable {
    /**
     * The callback that started this task
     */
    public final LogoutCallback owner;

    public LogoutTask(LogoutCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A positive return counts as success; zero or negative takes the failure branch.
        if (UserRepository.getInstance().logoutUser(SessionState.currentUser) > 0) {
            DensityUtils.showToastRes(SettingsFragment.getHostActivity(owner.owner), R.string.logout_success);
            // Both clear calls need the current user's id, so they must run before currentUser is
            // set to null below.
            UserRepository.getInstance().clearUserData(SessionState.currentUser.getId());
            UserRepository.getInstance().clearUserRecords(SessionState.currentUser.getId());
            // Memory state and persisted prefs are both reset so the next launch also starts
            // logged out.
            SessionState.loggedIn = false;
            SessionState.currentUser = null;
            LoginPrefs.getInstance().setLoggedIn(false);
            LoginPrefs.getInstance().setUserAccount("");
            // send event to notify that login state has been changed
            SettingsFragment.getHostActivity(owner.owner).runOnUiThread(new LoginEventPoster(this));
        } else {
            DensityUtils.showToastRes(SettingsFragment.getHostActivity(owner.owner), R.string.logout_fail);
        }
    }
}
