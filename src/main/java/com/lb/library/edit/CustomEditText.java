/*
 * Edit text that paints its own solid underline as a rectangle along its bottom edge. Height,
 * color and two auto options come from XML attributes, with a 1dp default height; the constructor
 * pads the bottom so text clears the line, and onDraw paints the line over the text on each draw,
 * tinting it with the current text color while auto color is on. The setters change the fields and
 * post a redraw.
 */
package com.lb.library.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lin.deshengpingtai.R;

import lib.util.DensityUtils;

public class CustomEditText extends AppCompatEditText {
    public boolean underlineAutoColor = true;
    public boolean underlineAutoPaddingBottom = true;
    /**
     * -1 is the color int for opaque white, used when no color attribute is given.
     */
    public int underlineColor = -1;
    public int underlineHeight;
    public Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect underlineRect = new Rect();

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, androidx.appcompat.R.attr.editTextStyle);
        this.underlineHeight = DensityUtils.dp2px(context, 1.0f);
        if (attributeSet != null) {
            TypedArray typedArray = getResources().obtainAttributes(attributeSet, R.styleable.CustomEditText);
            // getDimensionPixelOffset truncates to whole pixels; the 1dp value stays when the
            // attribute is missing.
            this.underlineHeight = typedArray.getDimensionPixelOffset(R.styleable.CustomEditText_editUnderlineHeight, this.underlineHeight);
            this.underlineColor = typedArray.getColor(R.styleable.CustomEditText_editUnderlineColor, -1);
            this.underlineAutoColor = typedArray.getBoolean(R.styleable.CustomEditText_editUnderlineAutoColor, true);
            this.underlineAutoPaddingBottom = typedArray.getBoolean(R.styleable.CustomEditText_editUnderlineAutoPaddingBottom, true);
            typedArray.recycle();
        }
        // Make room below the text so the underline does not overlap it.
        if (this.underlineAutoPaddingBottom && getPaddingBottom() < this.underlineHeight) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), this.underlineHeight);
        }
        this.underlinePaint.setStrokeWidth(this.underlineHeight);
        this.underlinePaint.setColor(this.underlineColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.underlineHeight > 0) {
            if (this.underlineAutoColor) {
                // Read on each draw so the line follows text color changes, such as state-based
                // colors.
                this.underlinePaint.setColor(getCurrentTextColor());
            }
            // The rectangle spans the full width, and offsetTo adds the scroll so it sits at the
            // visible bottom: height 100, scrollY 40 and underline 3 put its top at 137.
            this.underlineRect.set(0, 0, getWidth(), this.underlineHeight);
            this.underlineRect.offsetTo(getScrollX(), (getScrollY() + getHeight()) - this.underlineHeight);
            canvas.drawRect(this.underlineRect, this.underlinePaint);
        }
    }

    public void setUnderlineAutoColor(boolean autoColor) {
        this.underlineAutoColor = autoColor;
        if (!autoColor) {
            this.underlinePaint.setColor(this.underlineColor);
        }
        postInvalidate();
    }

    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        this.underlinePaint.setColor(this.underlineColor);
        // An explicit color turns auto color off; otherwise onDraw would overwrite it with the
        // text color.
        this.underlineAutoColor = false;
        postInvalidate();
    }

    public void setUnderlineHeight(int height) {
        // Only the drawn rectangle changes; stroke width and bottom padding keep the constructor's
        // values.
        this.underlineHeight = height;
        postInvalidate();
    }
}
