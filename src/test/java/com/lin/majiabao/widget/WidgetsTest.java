/*
 * Robolectric tests of custom views, run in native graphics mode so that drawing writes real
 * pixels. Each view is built in code, given attributes from Robolectric.buildAttributeSet where
 * needed, and drawn by draw into a 200 by 40 bitmap. The pixel checks cover CustomEditText's
 * underline, CornerFrameLayout's clipped corners and the indicator rows. Other tests check
 * EmptyRecyclerView's swap with its empty view, and that CacheImageView draws when its bitmap has
 * been recycled.
 */
package com.lin.majiabao.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.library.edit.CustomEditText;
import com.lb.library.image.cache.CacheImageView;
import com.lin.deshengpingtai.R;
import com.lin.linbase.view.recyclerview.EmptyRecyclerView;
import com.lin.linbase.view.shape.CornerFrameLayout;
import com.lin.linbase.view.viewpager.indicator.DotIndicator;
import com.lin.linbase.view.viewpager.indicator.LineIndicator;
import com.lin.majiabao.AppTestBase;
import com.lin.majiabao.activity.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTestBase {
    private final Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

    /**
     * Measures exactly 200 by 40, lays the view out at the origin and draws it into a fresh
     * ARGB_8888 bitmap, where undrawn pixels stay 0, fully transparent.
     */
    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 40);
        Bitmap bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void customEditTextReadsItsUnderlineAttributes() {
        CustomEditText edit = new CustomEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.editUnderlineHeight, "30px")
                .addAttribute(R.attr.editUnderlineColor, "#FF0000")
                .addAttribute(R.attr.editUnderlineAutoColor, "false").build());
        assertEquals(30, edit.underlineHeight);
        // The underline height is also used as bottom padding, and the bottom row at y 39 is red.
        assertEquals(30, edit.getPaddingBottom());
        assertEquals(Color.RED, draw(edit).getPixel(100, 39));
    }

    @Test
    public void cornerFrameLayoutClipsOneRadiusOrEachCorner() {
        // true sets one radius for all corners, false only the top-left one.
        for (boolean single : new boolean[]{true, false}) {
            CornerFrameLayout layout = new CornerFrameLayout(activity, Robolectric.buildAttributeSet()
                    .addAttribute(single ? R.attr.corner_radius : R.attr.corner_radiusTopLeft, "15px").build());
            View child = new View(activity);
            child.setBackgroundColor(Color.BLUE);
            layout.addView(child, new ViewGroup.LayoutParams(-1, -1));
            Bitmap bitmap = draw(layout);
            // (1, 1) lies outside a 15 px top-left arc, about 19 px from its centre at (15, 15),
            // so it is clipped in both cases; the bottom-right pixel is clipped only when all
            // corners are round.
            assertEquals(0, bitmap.getPixel(1, 1));
            assertEquals(single ? 0 : Color.BLUE, bitmap.getPixel(198, 38));
            assertEquals(Color.BLUE, bitmap.getPixel(100, 20));
        }
    }

    @Test
    public void emptyViewShowsExactlyWhileTheAdapterIsEmpty() {
        // Held in an array so the anonymous adapter reads the count the test changes.
        int[] count = {0};
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(activity)) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() {
                return count[0];
            }
        };
        EmptyRecyclerView list = new EmptyRecyclerView(activity, null);
        View empty = new View(activity);
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        count[0] = 1;
        // The notify calls alone make the view swap which of the list and the empty view shows.
        adapter.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        count[0] = 0;
        adapter.notifyItemRemoved(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void cacheImageViewSkipsARecycledBitmap() {
        CacheImageView image = new CacheImageView(activity, null);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        bitmap.recycle();
        // There is no assertion here; Canvas throws on a recycled bitmap, so draw must return for
        // the test to pass.
        draw(image);
    }

    @Test
    public void indicatorsDrawTheSelectedItemCentred() {
        DotIndicator dots = new DotIndicator(activity, null);
        LineIndicator lines = new LineIndicator(activity, null);
        dots.setCircleCount(3);
        dots.setSelectPosition(1);
        lines.setCircleCount(3);
        lines.setSelectPosition(1);
        // dots: radius 10, spacing 15, row 90 wide from x 55; lines: 28 long, spacing 10, from x 48
        Bitmap dotBitmap = draw(dots);
        // Dots sit at x 55–75, 90–110 and 125–145, so x 100 hits the selected middle dot, x 65 an
        // unselected one and x 82 the gap. Lines sit at 48–76, 86–114 and 124–152, giving x 100,
        // 62 and 81 the same roles.
        assertEquals(0xFF, Color.alpha(dotBitmap.getPixel(100, 20)));
        assertEquals(0x33, Color.alpha(dotBitmap.getPixel(65, 20)));
        assertEquals(0, dotBitmap.getPixel(82, 20));
        Bitmap lineBitmap = draw(lines);
        assertEquals(0xFF, Color.alpha(lineBitmap.getPixel(100, 20)));
        assertEquals(0x33, Color.alpha(lineBitmap.getPixel(62, 20)));
        assertEquals(0, lineBitmap.getPixel(81, 20));
    }
}
