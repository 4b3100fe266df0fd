/*
 * Runnable that looks the account up in UserRepository; when the account is found, it sets that
 * user as SessionState's current user and posts a LoginChangeEvent(true). An unknown account
 * changes nothing and posts nothing.
 */
package app.task;

import android.content.Context;

import app.main.core.data.event.LoginChangeEvent;
import app.main.core.data.repository.UserRepository;
import app.session.SessionState;

import com.lin.majiabao.entity.UserEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the stored account's user into the session at start, off the UI thread.
 */
public class ConfigLoadTask implements Runnable {
    public final String account;

    public ConfigLoadTask(Context context, String account) {
        this.account = account;
    }

    @Override
    public void run() {
        UserEntity user = UserRepository.getInstance().findUser(account);
        if (user != null) {
            SessionState.currentUser = user;
            // Posted from the running thread; MAIN-mode subscribers receive it on the UI thread.
            EventBus.getDefault().post(new LoginChangeEvent(true));
        }
    }
}
