/*
 * LinearLayout that passes each configuration change on to its listener, cast to BaseDialog, so
 * the dialog can recompute its width. The listener is set through setOnConfigurationChangeListener
 * and may be null, in which case only the default handling runs.
 */
package com.lb.library.configuration;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.common.dialog.BaseDialog;
import app.common.listener.ConfigurationChangeListener;

public class ConfigurationLinearLayout extends LinearLayout {
    public ConfigurationChangeListener listener;

    public ConfigurationLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ConfigurationLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any listener set here must be a BaseDialog, since the call goes through that cast.
        if (this.listener != null) {
            ((BaseDialog) this.listener).adjustWidth(configuration);
        }
    }

    public void setOnConfigurationChangeListener(ConfigurationChangeListener configurationChangeListener) {
        this.listener = configurationChangeListener;
    }
}
