/*
 * Told the new skin each time SkinManager.changeTheme runs.
 */
package app.skin.core;

public interface ThemeListener {
    void onThemeChanged(ThemeEvent event);
}
