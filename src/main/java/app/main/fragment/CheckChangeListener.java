/*
 * Writes the push-notification switch state straight into the shared login preferences whenever
 * the user toggles it.
 */
package app.main.fragment;

import android.widget.CompoundButton;

import app.session.LoginPrefs;

/**
 * 推送开关的监听器
 */
public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public CheckChangeListener(SettingsFragment owner) {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The new checked state is persisted as is, with no extra confirmation step.
        LoginPrefs.getInstance().setPushEnabled(isChecked);
    }
}
