package app.skin.core;

/**
 * A skin: the colour it gives the views marked with the "skin" tag.
 */
public class ThemeEvent {
    public final int color;

    public ThemeEvent(int color) {
        this.color = color;
    }
}
