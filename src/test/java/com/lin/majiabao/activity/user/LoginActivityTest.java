/*
 * Drives LoginActivity's form and checks each place a login is recorded: SessionState, LoginPrefs,
 * UserRepository and a LoginChangeEvent caught by a subscriber. The second test stores a login,
 * reruns the application's onCreate and expects SessionState to be refilled once background work
 * is flushed.
 */
package com.lin.majiabao.activity.user;

import android.widget.EditText;

import app.main.core.data.event.LoginChangeEvent;
import app.main.core.data.repository.UserRepository;
import app.session.LoginPrefs;
import app.session.SessionState;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class LoginActivityTest extends AppTestBase {
    public static class Catcher {
        LoginChangeEvent event;

        @Subscribe
        public void on(LoginChangeEvent e) {
            event = e;
        }
    }

    private LoginActivity login(String account, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void emptyFieldThenNewAccountThenWrongAndRightPassword() {
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        // An empty password is refused before the repository is reached, so no account exists yet.
        LoginActivity a = login("amy", "");
        assertEquals(a.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(SessionState.currentUser);
        assertNull(UserRepository.getInstance().findUser("amy"));

        // A first login with an unknown account creates it and succeeds.
        assertTrue(login("amy", "pw").isFinishing());
        long id = UserRepository.getInstance().findUser("amy").getId();
        assertEquals(id, SessionState.currentUser.getId());
        assertTrue(SessionState.loggedIn && LoginPrefs.getInstance().isLoggedIn());
        assertEquals("amy", LoginPrefs.getInstance().getUserAccount());
        assertTrue(catcher.event.loggedIn);

        // Cleared by hand so the failed attempt can be seen not to set it.
        SessionState.currentUser = null;
        a = login("amy", "bad");
        assertEquals(a.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(SessionState.currentUser);
        assertTrue(login("amy", "pw").isFinishing());
        assertEquals(id, SessionState.currentUser.getId());
        // Unregistered because the default EventBus is not among the singletons AppTestBase
        // resets, so the catcher would otherwise receive later tests' events.
        EventBus.getDefault().unregister(catcher);
    }

    @Test
    public void storedLoginIsRestoredAtStart() throws Exception {
        long id = UserRepository.getInstance().login("amy", "pw").getId();
        LoginPrefs.getInstance().setLoggedIn(true);
        LoginPrefs.getInstance().setUserAccount("amy");
        RuntimeEnvironment.getApplication().onCreate();
        // flush waits for the background executor and then the UI thread, so any restore work
        // queued by onCreate has finished.
        flush();
        assertTrue(SessionState.loggedIn);
        assertEquals(id, SessionState.currentUser.getId());
    }
}
