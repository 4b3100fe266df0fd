/*
 * Posts a logged-out LoginChangeEvent on the default EventBus when run, so subscribers reload
 * their login-dependent state.
 */
package app.main.fragment;

import app.main.core.data.event.LoginChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginEventPoster implements Runnable {
    public LoginEventPoster(LogoutTask owner) {
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new LoginChangeEvent(false));
    }
}
