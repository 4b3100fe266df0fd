package app.common;

import com.lin.deshengpingtai.R;

public final class ResourceIds {
    public static final int[] CustomEditText = R.styleable.CustomEditText;
    public static final int CustomEditText_editUnderlineHeight = R.styleable.CustomEditText_editUnderlineHeight;
    public static final int CustomEditText_editUnderlineColor = R.styleable.CustomEditText_editUnderlineColor;
    public static final int CustomEditText_editUnderlineAutoColor = R.styleable.CustomEditText_editUnderlineAutoColor;
    public static final int CustomEditText_editUnderlineAutoPaddingBottom = R.styleable.CustomEditText_editUnderlineAutoPaddingBottom;
}
