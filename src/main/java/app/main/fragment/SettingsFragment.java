/*
 * Shows the logged-in account with a logout button, or only a login button, based on SessionState,
 * and refreshes whenever a LoginChangeEvent arrives. The push switch starts from LoginPrefs and
 * hands changes to a CheckChangeListener. Logout goes through a confirmation MessageDialog; its OK
 * button dismisses the dialog and runs a LogoutCallback built on this fragment.
 */
package app.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.common.dialog.MessageDialog;
import app.main.core.base.BaseFragment;
import app.main.core.data.event.LoginChangeEvent;
import app.session.LoginPrefs;
import app.session.SessionState;

import com.lin.deshengpingtai.R;
import com.lin.linbase.base.BaseActivity;
import com.lin.majiabao.activity.user.LoginActivity;

import lib.util.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user centre (tab 4): the account or a login button, the push switch and logout.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    public TextView accountView;
    public View loginButton;
    public View logoutButton;

    /**
     * Static accessor for the host activity set in onAttach; null before the fragment is attached.
     */
    public static BaseActivity getHostActivity(SettingsFragment fragment) {
        return fragment.activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initView(View view, LayoutInflater layoutInflater, Bundle bundle) {
        // Needs this.activity, which onAttach set before onCreateView calls initView.
        DensityUtils.fitStatusBar(this.activity, view.findViewById(R.id.statusBar));
        accountView = view.findViewById(R.id.tv_account);
        loginButton = view.findViewById(R.id.btn_login);
        logoutButton = view.findViewById(R.id.btn_logout);
        loginButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        CompoundButton pushSwitch = view.findViewById(R.id.switch_push);
        pushSwitch.setChecked(LoginPrefs.getInstance().isPushEnabled());
        pushSwitch.setOnCheckedChangeListener(new CheckChangeListener(this));
        // Registered after the views are bound, since a delivered event calls refresh, which uses
        // them.
        EventBus.getDefault().register(this);
        // Draws the current state at once instead of waiting for the first event.
        refresh();
    }

    /**
     * MAIN mode delivers the event on the UI thread even when it is posted from another thread, as
     * ConfigLoadTask does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginChange(LoginChangeEvent event) {
        refresh();
    }

    public void refresh() {
        // Both must hold: a current user with the logged-in flag false still shows the login
        // button.
        boolean loggedIn = SessionState.loggedIn && SessionState.currentUser != null;
        accountView.setText(loggedIn ? SessionState.currentUser.getAccount() : "");
        accountView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        loginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        logoutButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only two views use this listener, so anything other than the login button is the logout
        // button.
        if (v.getId() == R.id.btn_login) {
            startActivity(new Intent(this.activity, LoginActivity.class));
        } else {
            MessageDialog.MessageParams params = new MessageDialog.MessageParams();
            params.tag = "logout";
            params.width = -10;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.5f;
            params.cancelable = true;
            params.canceledOnTouchOutside = true;
            // Padding and text sizes are converted from dp to pixels for this screen.
            params.paddingTop = DensityUtils.dp2px(this.activity, 24f);
            params.message = getString(R.string.logout_confirm);
            params.messageColor = Color.DKGRAY;
            params.messageSize = DensityUtils.dp2px(this.activity, 16f);
            params.buttonSize = DensityUtils.dp2px(this.activity, 14f);
            params.negativeText = getString(android.R.string.cancel);
            params.negativeTextColor = Color.GRAY;
            params.positiveText = getString(android.R.string.ok);
            params.positiveTextColor = getResources().getColor(R.color.colorPrimary, null);
            // Dismisses first, then logs out.
            params.positiveListener = (dialog, which) -> {
                dialog.dismiss();
                new LogoutCallback(this).logout();
            };
            MessageDialog.showDialog(this.activity, params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
