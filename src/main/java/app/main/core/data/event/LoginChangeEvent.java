package app.main.core.data.event;

/**
 * Posted on EventBus when the user logs in (true) or out (false).
 */
public class LoginChangeEvent {
    public final boolean loggedIn;

    public LoginChangeEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
