/*
 * Clips everything its children draw to a rounded rectangle the size of the layout. Radii are read
 * once from XML attributes in the constructor. The clip path is rebuilt from them on every size
 * change, and dispatchDraw applies it around the children's drawing.
 */
package com.lin.linbase.view.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lin.deshengpingtai.R;

import java.util.Arrays;

public class CornerFrameLayout extends FrameLayout {

    /**
     * Four x/y pairs in Path.addRoundRect order: top-left, top-right, bottom-right, bottom-left.
     * All stay zero when no attributes are given.
     */
    private float[] cornerRadii = new float[8];

    private Path clipPath = new Path();

    public CornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerFrameLayout);
            // A single corner_radius wins over the per-corner attributes; for example 8dp fills
            // all eight entries with that dimension in pixels.
            if (typedArray.hasValue(R.styleable.CornerFrameLayout_corner_radius)) {
                float cornerRadius = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radius, 0);
                Arrays.fill(cornerRadii, cornerRadius);
            } else {
                float corTopLeft = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radiusTopLeft, 0);
                float corTopRight = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radiusTopRight, 0);
                float corBottomLeft = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radiusBottomLeft, 0);
                float corBottomRight = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radiusBottomRight, 0);
                // Each corner sets both its x and its y radius, so every corner is circular rather
                // than elliptical.
                cornerRadii[0] = corTopLeft;
                cornerRadii[1] = corTopLeft;
                cornerRadii[2] = corTopRight;
                cornerRadii[3] = corTopRight;
                cornerRadii[4] = corBottomRight;
                cornerRadii[5] = corBottomRight;
                cornerRadii[6] = corBottomLeft;
                cornerRadii[7] = corBottomLeft;
            }
        }
        if (typedArray != null) {
            typedArray.recycle();
        }
        // A software layer is used so canvas.clipPath is applied by software rendering.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // save and restore limit the clip to the children, so later drawing on the same canvas is
        // not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first, so the rectangle for the old size is not kept alongside the new one.
        clipPath.reset();
        final RectF rectF = new RectF(0, 0, w, h);
        clipPath.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
    }
}
