/*
 * Login screen: onInitView wires the fields and the button, and onClick validates the input and
 * calls UserRepository.login. When a user comes back, it records the session in SessionState and
 * LoginPrefs, posts LoginChangeEvent(true) on the default EventBus and finishes. Each failure
 * shows a toast and leaves the screen open with nothing written.
 */
package com.lin.majiabao.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.main.callback.AboutBackListener;
import app.main.core.data.event.LoginChangeEvent;
import app.main.core.data.repository.UserRepository;
import app.session.LoginPrefs;
import app.session.SessionState;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.base.BaseThemeActivity;
import com.lin.majiabao.entity.UserEntity;

import lib.util.DensityUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Account and password, checked against UserRepository; an unknown account is created.
 */
public class LoginActivity extends BaseThemeActivity implements View.OnClickListener {
    private EditText accountView;
    private EditText passwordView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onInitView(View rootView, @Nullable Bundle savedInstanceState) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new AboutBackListener(this));
        accountView = rootView.findViewById(R.id.et_account);
        passwordView = rootView.findViewById(R.id.et_password);
        rootView.findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The account is trimmed but the password isn't, so an account of only spaces is empty
        // while spaces around a password are part of it.
        String account = accountView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            DensityUtils.showToast(this, Toast.LENGTH_SHORT, getString(R.string.input_empty));
            return;
        }
        UserEntity user = UserRepository.getInstance().login(account, password);
        // A null user is reported as a wrong password; the tests get null for a known account
        // given another password.
        if (user == null) {
            DensityUtils.showToast(this, Toast.LENGTH_SHORT, getString(R.string.password_wrong));
            return;
        }
        // Session fields are set before posting, so a subscriber reading them on delivery finds
        // the new user.
        SessionState.loggedIn = true;
        SessionState.currentUser = user;
        LoginPrefs.getInstance().setLoggedIn(true);
        LoginPrefs.getInstance().setUserAccount(account);
        EventBus.getDefault().post(new LoginChangeEvent(true));
        finish();
    }
}
