/*
 * Callback with two argument-free outcomes: onSuccess and logout.
 */
package app.main.core.common.callback;

public interface ResultCallback {
    void onSuccess();

    void logout();
}
