/*
 * Image view that skips its whole draw when the displayed bitmap has been recycled, since drawing
 * a recycled bitmap makes the canvas throw. Any other drawable, or none, draws normally.
 */
package com.lb.library.image.cache;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CacheImageView extends AppCompatImageView {
    public CacheImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public CacheImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skip drawing a bitmap that has already been recycled.
        Drawable drawable = getDrawable();
        // A null bitmap goes on to the normal draw; only a non-null recycled one is skipped.
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null && ((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            return;
        }
        super.onDraw(canvas);
    }
}
