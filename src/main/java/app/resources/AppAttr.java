package app.resources;

public final class AppAttr {
    public static final int editTextStyle = androidx.appcompat.R.attr.editTextStyle;
}
