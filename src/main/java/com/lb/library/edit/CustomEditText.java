package com.lb.library.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.common.ResourceIds;
import app.resources.AppAttr;
import lib.util.DensityUtils;

public class CustomEditText extends AppCompatEditText {
    public boolean underlineAutoColor = true;
    public boolean underlineAutoPaddingBottom = true;
    public int underlineColor = -1;
    public int underlineHeight;
    public Paint underlinePaint = new Paint(1);
    public final Rect underlineRect = new Rect();

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, AppAttr.editTextStyle);
        this.underlineHeight = DensityUtils.dp2px(context, 1.0f);
        if (attributeSet != null) {
            TypedArray obtainAttributes = getResources().obtainAttributes(attributeSet, ResourceIds.CustomEditText);
            this.underlineHeight = obtainAttributes.getDimensionPixelOffset(ResourceIds.CustomEditText_editUnderlineHeight, this.underlineHeight);
            this.underlineColor = obtainAttributes.getColor(ResourceIds.CustomEditText_editUnderlineColor, -1);
            this.underlineAutoColor = obtainAttributes.getBoolean(ResourceIds.CustomEditText_editUnderlineAutoColor, true);
            this.underlineAutoPaddingBottom = obtainAttributes.getBoolean(ResourceIds.CustomEditText_editUnderlineAutoPaddingBottom, true);
            obtainAttributes.recycle();
        }
        // Make room below the text so the underline does not overlap it.
        if (this.underlineAutoPaddingBottom && getPaddingBottom() < this.underlineHeight) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), this.underlineHeight);
        }
        Paint paint = this.underlinePaint;
        paint.setStrokeWidth(this.underlineHeight);
        paint.setColor(this.underlineColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.underlineHeight > 0) {
            if (this.underlineAutoColor) {
                this.underlinePaint.setColor(getCurrentTextColor());
            }
            this.underlineRect.set(0, 0, getWidth(), this.underlineHeight);
            Rect rect = this.underlineRect;
            rect.offsetTo(getScrollX(), (getScrollY() + getHeight()) - this.underlineHeight);
            canvas.drawRect(this.underlineRect, this.underlinePaint);
        }
    }

    public void setUnderlineAutoColor(boolean z) {
        this.underlineAutoColor = z;
        if (!z) {
            this.underlinePaint.setColor(this.underlineColor);
        }
        postInvalidate();
    }

    public void setUnderlineColor(int i) {
        this.underlineColor = i;
        this.underlinePaint.setColor(this.underlineColor);
        this.underlineAutoColor = false;
        postInvalidate();
    }

    public void setUnderlineHeight(int i) {
        this.underlineHeight = i;
        postInvalidate();
    }
}
