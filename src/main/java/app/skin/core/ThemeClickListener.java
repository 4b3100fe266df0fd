package app.skin.core;

import android.view.View;

public interface ThemeClickListener {
    /**
     * Called for each skinned view after the skin is applied to it; viewRef is the view's tag.
     */
    void applyCustom(ThemeEvent event, Object viewRef, View view);

    void refreshTheme(View view);
}
