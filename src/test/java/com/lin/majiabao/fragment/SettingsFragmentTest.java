/*
 * Robolectric tests on the fourth page of MainActivity's ViewPager2, which holds the settings. The
 * push switch writes each change to LoginPrefs. Logging out through the confirmation dialog clears
 * both the in-memory SessionState and the stored login, but only when the repository knows the
 * user. logout sets up a logged-in state, confirms the dialog and returns the activity for the
 * tests to check.
 */
package com.lin.majiabao.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.main.core.data.repository.UserRepository;
import app.session.LoginPrefs;
import app.session.SessionState;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.AppTestBase;
import com.lin.majiabao.activity.MainActivity;
import com.lin.majiabao.entity.UserEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.*;

public class SettingsFragmentTest extends AppTestBase {
    /**
     * Jumps to index 3 without smooth scrolling, so the page is selected at once.
     */
    private MainActivity tab4() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) a.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        return a;
    }

    /**
     * SessionState and LoginPrefs are both set before the activity starts, so the tab shows the
     * account and hides the login button. OK is found in the latest dialog by the text of
     * android.R.string.ok, and the dialog must be gone after the click.
     */
    private MainActivity logout(UserEntity user) throws Exception {
        SessionState.loggedIn = true;
        SessionState.currentUser = user;
        LoginPrefs.getInstance().setLoggedIn(true);
        LoginPrefs.getInstance().setUserAccount(user.getAccount());
        MainActivity a = tab4();
        assertEquals(user.getAccount(), ((TextView) a.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.btn_login).getVisibility());
        a.findViewById(R.id.btn_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(ok, a.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertFalse(dialog.isShowing());
        flush();
        return a;
    }

    @Test
    public void pushSwitchStartsFromPrefsAndKeepsEachChange() {
        // Set before the activity is built, since the switch takes its first state from the
        // preference.
        LoginPrefs.getInstance().setPushEnabled(false);
        CompoundButton push = tab4().findViewById(R.id.switch_push);
        assertFalse(push.isChecked());
        push.performClick();
        assertTrue(LoginPrefs.getInstance().isPushEnabled());
        push.performClick();
        assertFalse(LoginPrefs.getInstance().isPushEnabled());
    }

    @Test
    public void logoutThroughDialogClearsSessionAndRefreshesTab() throws Exception {
        UserRepository repo = UserRepository.getInstance();
        // A second account is logged in so the test can show that logout clears only the given
        // user: afterwards that user has nothing left to clear, while the other still has two
        // items across data and records.
        long bob = repo.login("bob", "pw").getId();
        UserEntity amy = repo.login("amy", "pw");
        MainActivity a = logout(amy);
        assertEquals(a.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertFalse(SessionState.loggedIn || LoginPrefs.getInstance().isLoggedIn());
        assertNull(SessionState.currentUser);
        assertEquals("", LoginPrefs.getInstance().getUserAccount());
        assertEquals(0, repo.clearUserData(amy.getId()) + repo.clearUserRecords(amy.getId()));
        assertEquals(2, repo.clearUserData(bob) + repo.clearUserRecords(bob));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void unknownUserLogoutFailsAndKeepsSession() throws Exception {
        // Id 99 was never logged in through the repository, and logoutUser(null) gives 0, so the
        // logout fails: the fail toast shows, and the session, stored login and logout button all
        // stay.
        UserEntity ghost = new UserEntity(99, "ghost");
        assertEquals(0, UserRepository.getInstance().logoutUser(null));
        MainActivity a = logout(ghost);
        assertEquals(a.getString(R.string.logout_fail), ShadowToast.getTextOfLatestToast());
        assertSame(ghost, SessionState.currentUser);
        assertTrue(LoginPrefs.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_logout).getVisibility());
    }
}
