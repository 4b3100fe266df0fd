/*
 * Main screen with a left drawer menu and four pages switched by a bottom navigation bar.
 * onInitView sizes the drawer, adds MenuFragment on first creation, wires the bottom bar to a
 * ViewPager2 with swiping turned off, and asks for storage permission. Request code 1 links that
 * request, the settings dialog and onActivityResult. If storage is still missing when the user
 * returns from settings, the activity finishes. Back presses close the drawer first, then need a
 * second press within two seconds to exit the app.
 */
package com.lin.majiabao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import app.main.core.base.BaseFragment;
import app.main.adapter.MainPagerAdapter;
import app.main.callback.MainActivityCallback;
import app.main.fragment.FullTimeJobFragment;
import app.main.fragment.MenuFragment;
import app.main.fragment.PartTimeJobFragment;
import app.main.fragment.RankingFragment;
import app.main.fragment.SettingsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lin.deshengpingtai.R;
import com.lin.majiabao.base.BaseThemeActivity;
import com.lin.majiabao.base.MyApplication;

import app.permission.dialog.PermissionCallbacks;
import app.permission.dialog.PermissionRequest;
import app.permission.dialog.PermissionUtils;
import app.permission.dialog.helper.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

import lib.util.DensityUtils;

import pub.devrel.easypermissions.AppSettingsDialog;

public class MainActivity extends BaseThemeActivity implements PermissionCallbacks, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Only write access to external storage is requested here.
     */
    private final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms later and shows the
     * toast.
     */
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
        View menuView = findViewById(R.id.main_menu);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // 最短边不小于 600dp 时按平板处理
        boolean isTablet = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density) >= 600;
        int menuWidth;
        if (isTablet) {
            // Tablet width is the smaller of screen width less 64dp and 320dp, with the screen
            // width as returned by DensityUtils.getScreenWidth; an 800dp-wide screen gets 320dp.
            menuWidth = Math.min(DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 64f), DensityUtils.dp2px(this, 320f));
        } else {
            // Phone width is the smaller of screen width less 56dp and 280dp; a 360dp screen gives
            // min(304, 280) = 280dp.
            menuWidth = Math.min(DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 56f), DensityUtils.dp2px(this, 280f));
        }
        DrawerLayout.LayoutParams drawerLayoutParams = new DrawerLayout.LayoutParams(menuWidth, DrawerLayout.LayoutParams.MATCH_PARENT);
        // Gravity LEFT makes this view the left-side drawer of the DrawerLayout.
        drawerLayoutParams.gravity = Gravity.LEFT;
        menuView.setLayoutParams(drawerLayoutParams);

        // On recreation the fragment manager restores the earlier MenuFragment, so adding it only
        // on a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_menu, new MenuFragment(), MenuFragment.class.getName());
            transaction.commit();
        }

        drawerLayout = findViewById(R.id.drawerLayout);
        viewPager = findViewById(R.id.viewPager);
        bottomNav = findViewById(R.id.nav_view);

        bottomNav.setOnNavigationItemSelectedListener(this);

        // List order sets the page indexes 0–3 used in onNavigationItemSelected.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PartTimeJobFragment());
        fragmentList.add(new FullTimeJobFragment());
        fragmentList.add(new RankingFragment());
        fragmentList.add(new SettingsFragment());
        viewPager.setAdapter(new MainPagerAdapter(this, fragmentList));
        // 禁止滑动viewpager
        viewPager.setUserInputEnabled(false);
        // 设置viewpager预加载
        viewPager.setOffscreenPageLimit(3);

        viewPager.registerOnPageChangeCallback(new MainActivityCallback(this));

        // Asks only when storage is missing, with request code 1, which the settings dialog and
        // onActivityResult use again.
        if (!PermissionUtils.hasPermissions(this, storagePermissions)) {
            PermissionRequester<Activity> helper = PermissionRequester.forActivity(this);
            String rationale = helper.getContext().getString(R.string.permission_storage_ask);
            String message = rationale == null ? helper.getContext().getString(pub.devrel.easypermissions.R.string.rationale_ask) : rationale;
            String positiveText = helper.getContext().getString(android.R.string.ok);
            String negativeText = helper.getContext().getString(android.R.string.cancel);
            PermissionUtils.requestPermissions(new PermissionRequest(helper, storagePermissions, 1, message, positiveText, negativeText, -1));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Sends the user toward system settings with request code 1, so the return lands in
        // onActivityResult.
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setTitle(getString(R.string.permission_open));
        builder.setRationale(getString(R.string.permission_storage_ask_again));
        builder.setRequestCode(1);
        builder.build().show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Re-checks because the grant callback may cover only part of the set.
        if (!PermissionUtils.hasPermissions(this, storagePermissions)) {
            onPermissionsDenied(requestCode, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the settings dialog with storage still denied closes this screen.
        if (requestCode == 1) {
            if (!PermissionUtils.hasPermissions(this, storagePermissions)) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise a press within 2000 ms of the last toast exits
        // through MyApplication; for example presses at t and t+1500 exit, while t+2500 shows the
        // toast again and restarts the window.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            ((MyApplication) getApplication()).exitApp();
        } else {
            DensityUtils.showToast(this, Toast.LENGTH_SHORT, getResources().getString(R.string.exit_app_confirm));
            // Recorded only when the toast shows, so the window is always measured from the last
            // toast.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each item maps to the page index that matches fragmentList order, and false skips the
        // smooth scroll. Returning true marks the item selected; an unknown id returns false and
        // leaves the selection unchanged.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                viewPager.setCurrentItem(0, false);
                return true;
            case R.id.navigation_info:
                viewPager.setCurrentItem(1, false);
                return true;

            case R.id.navigation_ranking:
                viewPager.setCurrentItem(2, false);
                return true;
            case R.id.navigation_center:
                viewPager.setCurrentItem(3, false);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Closes the drawer without animation and does nothing if it is already closed.
     */
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, false);
        }
    }
}
