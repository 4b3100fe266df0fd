/*
 * Resizes a banner container to a 16:9 shape once its width is known. It listens for the first
 * global layout pass and then unregisters itself.
 */
package app.main.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup banner;

    public BannerLayoutListener(MenuFragment fragment, ViewGroup viewGroup) {
        this.banner = viewGroup;
    }

    @Override
    public void onGlobalLayout() {
        // The width is only meaningful after layout, which is why this runs in a layout callback
        // rather than at construction.
        final int width = this.banner.getWidth();
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 9 * 1080 =
        // 9720, and 9720 / 16 = 607 after truncation.
        final int height = 9 * width / 16;
        this.banner.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // Removing the listener makes the resize happen once; setting layout params triggers
        // another layout pass that would otherwise call this again.
        this.banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
