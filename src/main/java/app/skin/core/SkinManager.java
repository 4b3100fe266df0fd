package app.skin.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import app.common.config.AppConfig;

import com.lin.deshengpingtai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chosen skin across starts and tells every listener when it changes. Views take the
 * skin's colour as their background when their layout tags them "skin".
 */
public class SkinManager {
    public static final String SKIN_TAG = "skin";
    public static volatile SkinManager instance;

    public final List<ThemeListener> skinListeners = new ArrayList<>();

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return AppConfig.getInstance().context.getSharedPreferences("skin_preference", Context.MODE_PRIVATE);
    }

    public ThemeEvent getCurrentTheme() {
        Context context = AppConfig.getInstance().context;
        return new ThemeEvent(preferences().getInt("key_skin_color", context.getColor(R.color.colorPrimary)));
    }

    /**
     * Keeps the skin and tells every listener.
     */
    public void changeTheme(ThemeEvent event) {
        preferences().edit().putInt("key_skin_color", event.color).apply();
        for (ThemeListener listener : new ArrayList<>(skinListeners)) {
            listener.onThemeChanged(event);
        }
    }

    /**
     * Colours every view tagged "skin" in the tree; the listener, if any, is told of each one.
     */
    public void applyTheme(View view, ThemeEvent event, ThemeClickListener listener) {
        if (SKIN_TAG.equals(view.getTag())) {
            view.setBackgroundColor(event.color);
            if (listener != null) {
                listener.applyCustom(event, view.getTag(), view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), event, listener);
            }
        }
    }
}
