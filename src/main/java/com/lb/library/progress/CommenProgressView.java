/*
 * Spinner image that rotates its drawable endlessly about its center while attached to a window.
 * Duration, interpolator and repeat mode are plain fields read only when the view attaches, so
 * their setters take effect on the next attach; the animation is cleared on detach. Drawables are
 * centered and scaled down only if too large.
 */
package com.lb.library.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CommenProgressView extends AppCompatImageView {
    /**
     * Stays 0 milliseconds unless setAnimationDuration is called before attaching.
     */
    public int animationDuration;
    public Interpolator animationInterpolator;
    public int animationRepeatMode;

    public CommenProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any earlier animation so re-attaching does not stack rotations.
        clearAnimation();
        // Endless rotation around the view's center.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(this.animationDuration);
        rotateAnimation.setInterpolator(this.animationInterpolator);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(this.animationRepeatMode);
        startAnimation(rotateAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        this.animationInterpolator = interpolator;
    }

    public void setAnimationRepeatMode(int repeatMode) {
        this.animationRepeatMode = repeatMode;
    }

    public void setProgressDrawable(Drawable drawable) {
        // Null is ignored, leaving the current image in place.
        if (drawable != null) {
            setImageDrawable(drawable);
        }
    }
}
