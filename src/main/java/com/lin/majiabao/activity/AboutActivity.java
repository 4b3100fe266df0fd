/*
 * Shows the app's own version name, prefixed with "v ", under a toolbar whose navigation button
 * uses AboutBackListener. Before that it calls DensityUtils.transparentStatusBar.
 */
package com.lin.majiabao.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.main.callback.AboutBackListener;
import app.text.StringHelper;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.base.BaseThemeActivity;

import lib.util.DensityUtils;

public class AboutActivity extends BaseThemeActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onInitView(View rootView, @Nullable Bundle savedInstanceState) {
        DensityUtils.transparentStatusBar(this);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new AboutBackListener(this));

        TextView tvVersionName = rootView.findViewById(R.id.tv_version_name);
        String versionName;
        try {
            // Looks up this app's own package with no flags; only versionName is used.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the lookup fails, the text becomes just "v ".
            versionName = "";
        }
        tvVersionName.setText(StringHelper.startBuilder("v ").append(versionName).toString());
    }
}
