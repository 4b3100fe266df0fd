/*
 * Draws a centred horizontal row of filled dots, one per page. The dot at selectedPosition uses
 * selectedColor and the rest use unselectedColor. Each setter stores its value and calls
 * postInvalidate, so it may be called off the UI thread.
 */
package com.lin.linbase.view.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import lib.util.DensityUtils;

public class DotIndicator extends View {

    /**
     * 圆圈选中颜色(当前项)
     */
    private int selectedColor = 0xFFFFFFFF;
    /**
     * 圆圈未选中颜色(其他项)
     */
    private int unselectedColor = 0x33FFFFFF;

    /**
     * 圆圈个数
     */
    private int circleCount = 1;

    /**
     * 圆圈半径
     */
    private int circleRadius;
    /**
     * 圈圈间距
     */
    private int circleSpacing;

    /**
     * 当前选中的圆圈
     */
    private int selectedPosition;

    private Paint paint;

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        circleRadius = DensityUtils.dp2px(context, 10f);
        circleSpacing = DensityUtils.dp2px(context, 15f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 3f));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Width of the whole row: with radius 10, spacing 15 and 3 dots, 2·10·3 + 2·15 = 90.
     */
    private int getCircleWidth() {
        return circleRadius * circleCount * 2 + (circleCount - 1) * circleSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Left edge that centres the row; a 200-wide view with the 90-wide row above gives (200 -
        // 90) / 2 = 55.
        int startX = (getWidth() - getCircleWidth()) / 2;
        int centerY = getHeight() / 2;

        // 循环，画圆点
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == selectedPosition ? selectedColor : unselectedColor);
            // The centre of dot i lies radius·(2i+1) + spacing·i past startX, which is 10, 45 and
            // 80 with the numbers above.
            canvas.drawCircle(startX + circleRadius * (i * 2 + 1) + circleSpacing * i, centerY, circleRadius, paint);
        }
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        postInvalidate();
    }

    /**
     * A position outside 0..circleCount-1 leaves every dot in unselectedColor.
     */
    public void setSelectPosition(int position) {
        this.selectedPosition = position;
        postInvalidate();
    }
}
