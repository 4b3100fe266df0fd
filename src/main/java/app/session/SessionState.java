/*
 * Static, process-wide login flag and signed-in user, kept only in memory.
 */
package app.session;

import com.lin.majiabao.entity.UserEntity;

public class SessionState {

    public static boolean loggedIn = false;

    public static UserEntity currentUser;
}
