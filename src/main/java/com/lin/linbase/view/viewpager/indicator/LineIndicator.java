/*
 * Draws a centred horizontal row of short line segments, one per page. The segment at
 * selectedPosition uses selectedColor and the rest use unselectedColor. The setters store the
 * value and schedule a redraw with postInvalidate.
 */
package com.lin.linbase.view.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import lib.util.DensityUtils;

public class LineIndicator extends View {

    /**
     * 线条选中颜色(当前项)
     */
    private int selectedColor = 0xFFFFFFFF;
    /**
     * 线条未选中颜色(其他项)
     */
    private int unselectedColor = 0x33FFFFFF;

    /**
     * 线条个数
     */
    private int circleCount = 1;

    /**
     * 线条长度
     */
    private int lineLength;
    /**
     * 线条间距
     */
    private int lineSpacing;

    /**
     * 当前选中的线条
     */
    private int selectedPosition;

    private Paint paint;

    public LineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        lineLength = DensityUtils.dp2px(context, 28f);
        lineSpacing = DensityUtils.dp2px(context, 10f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width sets the bar thickness. The round caps extend each bar by half that
        // width past both ends, beyond the width that getCircleWidth counts.
        paint.setStrokeWidth(DensityUtils.dp2px(context, 3f));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Row width counts lengths and gaps only: 3 lines of 28 with gaps of 10 give 84 + 20 = 104.
     */
    private int getCircleWidth() {
        return lineLength * circleCount + (circleCount - 1) * lineSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row; a 200-wide view with a 104-wide row starts at 48.
        int startX = (getWidth() - getCircleWidth()) / 2;
        int centerY = getHeight() / 2;

        // 循环，画线条
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == selectedPosition ? selectedColor : unselectedColor);
            // Line i runs from startX + 38·i to 28 past that with the numbers above, giving 48–76,
            // 86–114 and 124–152.
            canvas.drawLine(startX + (lineLength + lineSpacing) * i, centerY, startX + (lineLength + lineSpacing) * i +  lineLength, centerY, paint);
        }
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        postInvalidate();
    }

    /**
     * Out-of-range positions leave all lines in unselectedColor.
     */
    public void setSelectPosition(int position) {
        this.selectedPosition = position;
        postInvalidate();
    }
}
