/*
 * Template for screens: onCreate inflates the subclass's getLayoutId layout, installs it as the
 * content view and only then calls onInitView, so views can be found there. onDestroy passes the
 * activity to BaseDialog.dismissForActivity before the base teardown.
 */
package com.lin.linbase.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.dialog.BaseDialog;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The inflated content of getLayoutId().
     */
    public View rootView;

    public abstract int getLayoutId();

    public abstract void onInitView(View rootView, @Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parent drops the layout root's own layout_ attributes.
        rootView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(rootView);
        onInitView(rootView, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        BaseDialog.dismissForActivity(this);
        super.onDestroy();
    }
}
