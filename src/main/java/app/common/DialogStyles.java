package app.common;

import com.lin.deshengpingtai.R;

public final class DialogStyles {
    public static final int CommonDialog = R.style.CommonDialog;
}
