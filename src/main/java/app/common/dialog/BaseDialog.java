/*
 * Builds and manages a message dialog whose look and behaviour come from a params object. The
 * constructor registers the dialog in the static instances map under a key derived from the
 * context. It then builds the title, message, custom view and button bar inside a
 * ConfigurationFrameLayout and applies the cancel settings. show() later sizes, dims and colours
 * the window. dismiss() removes the map entry, and dismissForActivity() closes every dialog whose
 * key starts with an activity's string form, so the map links creation, reuse by
 * MessageDialog.showDialog and teardown.
 */
package app.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.listener.ConfigurationChangeListener;

import lib.util.DensityUtils;

import com.lb.library.configuration.ConfigurationFrameLayout;
import com.lin.deshengpingtai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseDialog extends Dialog implements ConfigurationChangeListener {
    /**
     * Maps each dialog key to its live dialog. Entries are added in the constructor and removed
     * only by dismiss() or dismissForActivity().
     */
    public static final Map<String, BaseDialog> instances = new HashMap<>();
    public String key;
    public DialogParams params;

    /**
     * A second dialog built with the same key replaces the first in instances; the first dialog
     * stays as it is but can no longer be found by its key.
     */
    public BaseDialog(Context context, DialogParams params) {
        super(context, R.style.CommonDialog);
        this.params = params;
        String dialogKey = params.buildKey(context);
        this.key = dialogKey;
        instances.put(dialogKey, this);
        DensityUtils.applyConfiguration(context.getResources().getConfiguration());
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ConfigurationFrameLayout contentView = new ConfigurationFrameLayout(context);
        contentView.setOnConfigurationChangeListener(this);

        // Builds the message dialog layout: title, message, custom view and button bar.
        MessageDialog dialog = (MessageDialog) this;
        // These casts require the dialog to be a MessageDialog and its params to be a
        // MessageParams; any other pairing throws ClassCastException here.
        MessageDialog.MessageParams messageParams = (MessageDialog.MessageParams) this.params;
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container takes its padding from the params. Title, message and custom view each add
        // 24dp side margins inside that padding.
        container.setPadding(messageParams.paddingLeft, messageParams.paddingTop, messageParams.paddingRight, messageParams.paddingBottom);
        if (messageParams.title != null) {
            TextView titleView = new TextView(context);
            titleView.setTextColor(messageParams.titleColor);
            // titleSize is in pixels; the same holds for message and button sizes.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageParams.titleSize);
            titleView.setText(messageParams.title);
            // Titles longer than two lines are cut off.
            titleView.setMaxLines(2);
            if (messageParams.titleTypeface != null) {
                titleView.setTypeface(messageParams.titleTypeface);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = DensityUtils.dp2px(context, 24.0f);
            layoutParams.rightMargin = layoutParams.leftMargin;
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 20.0f);
            container.addView(titleView, layoutParams);
        }
        if (messageParams.message != null) {
            TextView messageView = new TextView(context);
            messageView.setTextColor(messageParams.messageColor);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageParams.messageSize);
            messageView.setText(messageParams.message);
            messageView.setLineSpacing(0.0f, 1.2f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = DensityUtils.dp2px(context, 24.0f);
            layoutParams.rightMargin = layoutParams.leftMargin;
            // Message and custom view get a 24dp bottom margin, because it is copied from the 24dp
            // side margin. The title uses a 20dp bottom margin instead.
            layoutParams.bottomMargin = layoutParams.rightMargin;
            container.addView(messageView, layoutParams);
        }
        if (messageParams.customView != null) {
            // A view can have only one parent, so a custom view still attached elsewhere, such as
            // in an earlier dialog built from the same params, is detached first; addView would
            // throw IllegalStateException otherwise.
            if (messageParams.customView.getParent() != null) {
                ((ViewGroup) messageParams.customView.getParent()).removeView(messageParams.customView);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = DensityUtils.dp2px(context, 24.0f);
            layoutParams.rightMargin = layoutParams.leftMargin;
            layoutParams.bottomMargin = layoutParams.rightMargin;
            container.addView(messageParams.customView, layoutParams);
        }
        // The bar is added only when at least one button text is set. Buttons are added negative,
        // then neutral, then positive, and the bar is right-aligned, so positive ends up at the
        // right edge.
        if (messageParams.positiveText != null || messageParams.negativeText != null || messageParams.neutralText != null) {
            // The bar is 36dp high with 8dp above and below it and 8dp left padding. Each button
            // gets 8dp side padding, an 8dp right margin and a 64dp minimum width, all converted
            // to pixels for this context.
            int buttonHeight = DensityUtils.dp2px(dialog.getContext(), 36.0f);
            int buttonPadding = DensityUtils.dp2px(dialog.getContext(), 8.0f);
            int buttonMargin = DensityUtils.dp2px(dialog.getContext(), 8.0f);
            int buttonMinWidth = DensityUtils.dp2px(dialog.getContext(), 64.0f);
            LinearLayout buttonBar = new LinearLayout(context);
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            buttonBar.setPadding(buttonMargin, 0, 0, 0);
            buttonBar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
            barParams.topMargin = buttonMargin;
            barParams.bottomMargin = buttonMargin;
            container.addView(buttonBar, barParams);
            if (messageParams.negativeText != null) {
                TextView negativeButton = new TextView(context);
                negativeButton.setTextColor(messageParams.negativeTextColor);
                negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageParams.buttonSize);
                negativeButton.setText(messageParams.negativeText);
                // With allCaps set, which is the MessageParams default, button labels are
                // upper-cased using the default locale; the title and message are never changed.
                negativeButton.setText(messageParams.allCaps ? messageParams.negativeText.toUpperCase() : messageParams.negativeText);
                negativeButton.setSingleLine();
                negativeButton.setGravity(Gravity.CENTER);
                if (messageParams.buttonTypeface != null) {
                    negativeButton.setTypeface(messageParams.buttonTypeface);
                }
                negativeButton.setPadding(buttonPadding, 0, buttonPadding, 0);
                negativeButton.setMinWidth(buttonMinWidth);
                negativeButton.setBackground(messageParams.negativeBackground);
                negativeButton.setOnClickListener(new NegativeClickListener(dialog, messageParams));
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                buttonParams.rightMargin = buttonMargin;
                buttonBar.addView(negativeButton, buttonParams);
            }
            if (messageParams.neutralText != null) {
                TextView neutralButton = new TextView(context);
                neutralButton.setTextColor(messageParams.neutralTextColor);
                neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageParams.buttonSize);
                neutralButton.setText(messageParams.allCaps ? messageParams.neutralText.toUpperCase() : messageParams.neutralText);
                neutralButton.setSingleLine();
                if (messageParams.buttonTypeface != null) {
                    neutralButton.setTypeface(messageParams.buttonTypeface);
                }
                neutralButton.setPadding(buttonPadding, 0, buttonPadding, 0);
                neutralButton.setMinWidth(buttonMinWidth);
                neutralButton.setGravity(Gravity.CENTER);
                neutralButton.setBackground(messageParams.neutralBackground);
                neutralButton.setOnClickListener(new NeutralClickListener(dialog, messageParams));
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                buttonParams.rightMargin = buttonMargin;
                buttonBar.addView(neutralButton, buttonParams);
            }
            if (messageParams.positiveText != null) {
                TextView positiveButton = new TextView(context);
                positiveButton.setTextColor(messageParams.positiveTextColor);
                positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageParams.buttonSize);
                positiveButton.setText(messageParams.positiveText);
                positiveButton.setSingleLine();
                if (messageParams.buttonTypeface != null) {
                    positiveButton.setTypeface(messageParams.buttonTypeface);
                }
                positiveButton.setText(messageParams.allCaps ? messageParams.positiveText.toUpperCase() : messageParams.positiveText);
                positiveButton.setPadding(buttonPadding, 0, buttonPadding, 0);
                positiveButton.setGravity(Gravity.CENTER);
                positiveButton.setMinWidth(buttonMinWidth);
                positiveButton.setBackground(messageParams.positiveBackground);
                positiveButton.setOnClickListener(new PositiveClickListener(dialog, messageParams));
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                buttonParams.rightMargin = buttonMargin;
                buttonBar.addView(positiveButton, buttonParams);
            }
        }

        // The container's height comes from params.height, the same value show() later gives the
        // window.
        contentView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.params.height));
        setContentView(contentView);
        // Walks from the content view up through each View ancestor, turning off fitsSystemWindows
        // so that system-bar insets are not applied as padding. The loop ends at the first parent
        // that is not a View, and that is where the cancel settings are applied.
        View current = contentView;
        while (true) {
            current.setFitsSystemWindows(false);
            ViewParent parent = current.getParent();
            if (parent instanceof View) {
                current = (View) parent;
            } else {
                setCancelable(this.params.cancelable);
                setCanceledOnTouchOutside(this.params.canceledOnTouchOutside);
                return;
            }
        }
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), so the width, height, dim and background
        // below replace the values the window appeared with.
        super.show();
        if (getWindow() == null || this.params == null) {
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (attributes != null) {
            // A width of -10 means 90% of the screen width.
            if (this.params.width == -10) {
                Context context = getContext();
                // The width is recomputed from the current configuration on every show, so a
                // rotation between shows is picked up.
                attributes.width = DensityUtils.widthFraction(context, context.getResources().getConfiguration(), 0.9f);
            } else {
                attributes.width = this.params.width;
            }
            attributes.height = this.params.height;
            attributes.gravity = Gravity.CENTER;
            // Without FLAG_DIM_BEHIND dimAmount has no effect.
            attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attributes.dimAmount = this.params.dimAmount;
            // -1 is the DialogParams default and leaves the window's soft-input mode unchanged.
            if (this.params.softInputMode != -1) {
                attributes.softInputMode = this.params.softInputMode;
            }
            getWindow().setAttributes(attributes);
            if (this.params.background != null) {
                getWindow().setBackgroundDrawable(this.params.background);
            } else {
                // Without a background in the params, the window falls back to plain white.
                getWindow().setBackgroundDrawableResource(android.R.color.white);
            }
        }
    }


    /**
     * Keys begin with the context's toString(), so prefix-matching the activity's string finds its
     * dialogs. The dialogs are first collected and removed through the iterator, and only then
     * dismissed. dismiss() itself removes from instances, which would throw
     * ConcurrentModificationException during iteration; here its remove finds nothing.
     */
    public static void dismissForActivity(Activity activity) {
        if (instances.isEmpty()) {
            return;
        }
        String activityKey = activity.toString();
        Iterator<String> iterator = instances.keySet().iterator();
        List<BaseDialog> dialogs = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.startsWith(activityKey)) {
                dialogs.add(instances.get(key));
                iterator.remove();
            }
        }
        for (BaseDialog dialog : dialogs) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialogs.clear();
    }

    /**
     * Resizes only dialogs that use the -10 width marker, computing the width from the
     * configuration passed in rather than from the context's current one.
     */
    public void adjustWidth(Configuration configuration) {
        Window window = getWindow();
        if (window == null || this.params == null || this.params.width != -10) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes == null) {
            return;
        }
        attributes.width = DensityUtils.widthFraction(getContext(), configuration, 0.9f);
        window.setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        try {
            // The key is removed before the listener and super.dismiss() run. Any exception from
            // either is printed and swallowed. The params dismiss listener is called from here
            // even if the dialog was never shown.
            instances.remove(key);
            if (this.params != null && this.params.onDismissListener != null) {
                this.params.onDismissListener.onDismiss(this);
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A key listener that returns true consumes the key-up; otherwise Dialog's default
        // handling runs, just as when no listener is set.
        if (this.params != null && this.params.onKeyListener != null) {
            if (this.params.onKeyListener.onKey(this, keyCode, event)) {
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Holds every setting the dialog reads at construction and show time. Width -10 and
     * softInputMode -1 are special values that show() handles.
     */
    public static class DialogParams {
        public DialogInterface.OnKeyListener onKeyListener;
        public String key;
        public String tag;
        public int width;
        public int height;
        public Drawable background;
        public float dimAmount;
        public boolean cancelable;
        public boolean canceledOnTouchOutside;
        public DialogInterface.OnDismissListener onDismissListener;
        public int softInputMode = -1;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public boolean allCaps;

        /**
         * The key is computed once and cached on the params, so reusing a params object with
         * another context still returns the first key. With a tag, the key is the context string
         * plus the tag, so the same tag in one activity maps to one dialog. Without a tag, the key
         * ends with the hash of this object's toString(); for MessageParams that string includes
         * its hashCode, which starts from the identity hash, so separate params objects normally
         * get separate keys.
         */
        public String buildKey(Context context) {
            if (this.key == null) {
                if (this.tag == null) {
                    key = context.toString() + toString().hashCode();
                } else {
                    key = context.toString() + tag;
                }
            }
            return key;
        }
    }
}
