package com.lin.majiabao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import b.l.a.B;
import b.s.ka;

import app.base.fragment.BaseFragment;
import app.main.adapter.MainPagerAdapter;
import app.main.callback.MainActivityCallback;
import app.main.fragment.CenterFragment;
import app.main.fragment.FullTimeJobFragment;
import app.main.fragment.MenuFragment;
import app.main.fragment.PartTimeJobFragment;
import app.main.fragment.RankingFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lin.deshengpingtai.R;
import com.lin.majiabao.base.BaseThemeActivity;
import com.lin.majiabao.base.MyApplication;

import g.a.a.a.e_2;
import app.permission.dialog.c_2;
import app.permission.dialog.f_2;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class MainActivity extends BaseThemeActivity implements c_2, BottomNavigationView.OnNavigationItemSelectedListener {

    private final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private long lastBackPressTime;

    private DrawerLayout drawerLayout;
    private ViewPager2 viewPager;

    private BottomNavigationView bottomNav;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onInitView(View rootView, @Nullable Bundle savedInstanceState) {
        // 设置侧边菜单的宽度
        View view1 = findViewById(R.id.main_menu);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // 最短边不小于 600dp 时按平板处理
        boolean isTablet = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density) >= 600;
        int widthDp;
        if (isTablet) {
            // Tablets use the constants 64 and 320, phones 56 and 280. Either way the width is the
            // smaller of the two results.
            widthDp = Math.min(ka.a((Context) this) - ka.b(this, 64f), ka.b(this, 320f));
        } else {
            widthDp = Math.min(ka.a((Context) this) - ka.b(this, 56f), ka.b(this, 280f));
        }
        DrawerLayout.LayoutParams drawerLayoutParams = new DrawerLayout.LayoutParams(widthDp, DrawerLayout.LayoutParams.MATCH_PARENT);
        drawerLayoutParams.a = Gravity.LEFT;
        view1.setLayoutParams(drawerLayoutParams);

        // The menu fragment is created here only on first creation, not when the activity is
        // restored from saved state.
        if (savedInstanceState == null) {
            B fragmentManager = this.d().a();
            fragmentManager.b(R.id.main_menu, new MenuFragment(), MenuFragment.class.getName());
            fragmentManager.b();
        }

        drawerLayout = findViewById(R.id.drawerLayout);
        viewPager = findViewById(R.id.viewPager);
        bottomNav = findViewById(R.id.nav_view);

        bottomNav.setOnNavigationItemSelectedListener(this);

        // List order fixes the page indices 0–3 that onNavigationItemSelected switches to.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PartTimeJobFragment());
        fragmentList.add(new FullTimeJobFragment());
        fragmentList.add(new RankingFragment());
        fragmentList.add(new CenterFragment());
        viewPager.setAdapter(new MainPagerAdapter(this, fragmentList));
        // 禁止滑动viewpager
        viewPager.setUserInputEnabled(false);
        // 设置viewpager预加载
        viewPager.setOffscreenPageLimit(3);

        ka.a(new MainActivityCallback(this));

        // Request code 1 is reused for the settings dialog and is checked in onActivityResult, so
        // all three must stay equal.
        if (!ka.a(this, storagePermissions)) {
            String[] perms = this.storagePermissions;
            e_2 helper = e_2.a(this);
            String rationale = helper.a().getString(R.string.permission_storage_ask);
            String message = rationale == null ? helper.a().getString(pub.devrel.easypermissions.R.string.rationale_ask) : rationale;
            String positiveText = helper.a().getString(android.R.string.ok);
            String negativeText = helper.a().getString(android.R.string.cancel);
            ka.a(new f_2(helper, perms, 1, message, positiveText, negativeText, -1, null));
        }
    }

    @Override
    public void a(int requestCode, @NonNull List<String> perms) {
        AppSettingsDialog.a_2 builder = new AppSettingsDialog.a_2(this);
        builder.e = builder.b.getString(R.string.permission_open);
        builder.d = builder.b.getString(R.string.permission_storage_ask_again);
        builder.h = 1;
        builder.a().b();
    }

    @Override
    public void b(int requestCode, @NonNull List<String> perms) {
        if (!ka.a(this, storagePermissions)) {
            a(requestCode, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ka.a(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from settings with code 1 finishes the activity if the storage check still
        // fails.
        if (requestCode == 1) {
            if (!ka.a(this, storagePermissions)) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the recorded one exits the app. Presses 1500 ms apart
        // exit, while presses 2500 ms apart only record the new time.
        if (drawerLayout.f(GravityCompat.START)) {
            drawerLayout.a(GravityCompat.START);
        } else if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            ((MyApplication) getApplication()).exitApp();
        } else {
            ka.a(this, 0, getResources().getString(R.string.exit_app_confirm));
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the item as selected. Unknown ids return false and leave the
        // selection unchanged.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                viewPager.a(0, false);
                return true;
            case R.id.navigation_info:
                viewPager.a(1, false);
                return true;

            case R.id.navigation_ranking:
                viewPager.a(2, false);
                return true;
            case R.id.navigation_center:
                viewPager.a(3, false);
                return true;
            default:
                break;
        }
        return false;
    }

    public void closeDrawer() {
        if (drawerLayout.f(GravityCompat.START)) {
            drawerLayout.a(GravityCompat.START, false);
        }
    }
}
