/*
 * Builds the picker at runtime from the skin_colors array resource. Each entry becomes a
 * full-width view 56dp tall with an 8dp top margin, painted that colour, and its click sends a
 * ThemeEvent with the colour to SkinManager. The toolbar's navigation icon goes back through
 * AboutBackListener.
 */
package com.lin.majiabao.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.main.callback.AboutBackListener;
import app.skin.core.SkinManager;
import app.skin.core.ThemeEvent;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.base.BaseThemeActivity;

import lib.util.DensityUtils;

/**
 * Lists the skins, one colour row each; tapping a row makes it the current skin.
 */
public class ThemeActivity extends BaseThemeActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public void onInitView(View rootView, @Nullable Bundle savedInstanceState) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new AboutBackListener(this));
        LinearLayout skins = rootView.findViewById(R.id.layout_skins);
        TypedArray colors = getResources().obtainTypedArray(R.array.skin_colors);
        for (int i = 0; i < colors.length(); i++) {
            // An entry that doesn't resolve to a colour reads as 0, which gives a transparent row.
            final int color = colors.getColor(i, 0);
            View row = new View(this);
            row.setBackgroundColor(color);
            // Each iteration's own final color is captured, so every row reports its own colour
            // rather than the last one.
            row.setOnClickListener(v -> SkinManager.getInstance().changeTheme(new ThemeEvent(color)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(this, 56f));
            params.setMargins(0, DensityUtils.dp2px(this, 8f), 0, 0);
            skins.addView(row, params);
        }
        // Recycled only after the loop has read every entry.
        colors.recycle();
    }
}
