/*
 * Base activity that registers with the SkinManager singleton in onCreate and unregisters in
 * onDestroy. Every theme change, and every refreshTheme call, applies the manager's current theme
 * to the whole rootView.
 */
package com.lin.majiabao.base;

import android.os.Bundle;
import android.view.View;

import app.skin.core.ThemeClickListener;
import app.skin.core.ThemeEvent;
import app.skin.core.ThemeListener;
import app.skin.core.SkinManager;

import com.lin.linbase.base.BaseActivity;

/**
 * Re-skins this activity's root view when it is created and whenever SkinManager reports a theme
 * change.
 */
public abstract class BaseThemeActivity extends BaseActivity implements ThemeListener, ThemeClickListener {

    /**
     * Ignores the event it receives and always applies the manager's current theme, so passing a
     * stale event has no effect.
     */
    @Override//皮肤状态发生改变时调用，重新换肤
    public void onThemeChanged(ThemeEvent event) {
        SkinManager manager = SkinManager.getInstance();
        manager.applyTheme(rootView, manager.getCurrentTheme(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager manager = SkinManager.getInstance();
        //当前界面添加皮肤监听者
        if (!manager.skinListeners.contains(this)) {
            manager.skinListeners.add(this);
        }
        onThemeChanged(manager.getCurrentTheme());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SkinManager manager = SkinManager.getInstance();
        //当前界面移除皮肤监听者
        manager.skinListeners.remove(this);
    }

    @Override//自定义处理，默认为空
    public void applyCustom(ThemeEvent event, Object viewRef, View view) {

    }

    @Override//使用当前皮肤重新换肤
    public void refreshTheme(View view) {
        // The view argument is unused; the entire rootView is re-skinned.
        SkinManager manager = SkinManager.getInstance();
        onThemeChanged(manager.getCurrentTheme());
    }

}
