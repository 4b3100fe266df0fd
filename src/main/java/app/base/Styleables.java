package app.base;

import com.lin.deshengpingtai.R;

public final class Styleables {
    public static final int[] CornerFrameLayout = R.styleable.CornerFrameLayout;
    public static final int CornerFrameLayout_corner_radius = R.styleable.CornerFrameLayout_corner_radius;
    public static final int CornerFrameLayout_corner_radiusTopLeft = R.styleable.CornerFrameLayout_corner_radiusTopLeft;
    public static final int CornerFrameLayout_corner_radiusTopRight = R.styleable.CornerFrameLayout_corner_radiusTopRight;
    public static final int CornerFrameLayout_corner_radiusBottomLeft = R.styleable.CornerFrameLayout_corner_radiusBottomLeft;
    public static final int CornerFrameLayout_corner_radiusBottomRight = R.styleable.CornerFrameLayout_corner_radiusBottomRight;
}
