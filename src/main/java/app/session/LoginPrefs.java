/*
 * Lazily created singleton that reads and writes consent, login, push and per-user collection
 * values in one private SharedPreferences file, fetched again on each call through the context
 * held by AppConfig. Flags and the account name sit under fixed keys, while the collection JSON is
 * keyed by the signed-in user's account from SessionState, so SessionState.currentUser must be set
 * first. Every write uses apply(), which updates the in-memory values at once and saves to disk in
 * the background.
 */
package app.session;

import android.content.Context;

import app.common.config.AppConfig;

public class LoginPrefs {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built object.
     */
    public volatile static LoginPrefs instance;

    public static LoginPrefs getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (LoginPrefs.class) {
                if (instance == null) {
                    instance = new LoginPrefs();
                }
            }
        }
        return instance;
    }


    // Stored under the current user's account name; empty when nobody is signed in.
    public String getCollectionJson() {
        if (SessionState.currentUser == null) {
            return "";
        }

        return AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .getString(SessionState.currentUser.getAccount(), "");
    }

    public boolean isAgreed() {
        return AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .getBoolean("key_agree", false);
    }

    public boolean isLoggedIn() {
        return AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .getBoolean("key_login", false);
    }

    /**
     * Defaults to true, so push counts as enabled until false is stored; the other flags default
     * to false.
     */
    public boolean isPushEnabled() {
        return AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .getBoolean("key_push", true);
    }

    public void setAgreed(boolean isAgree) {
        AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("key_agree", isAgree).apply();
    }

    public void setLoggedIn(boolean isLogin) {
        AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("key_login", isLogin).apply();
    }

    /**
     * Empty string when no account has been saved.
     */
    public String getUserAccount() {
        return AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .getString("key_user_account", "");
    }

    public void setUserAccount(String account) {
        AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .edit()
                .putString("key_user_account", account).apply();
    }

    public void setPushEnabled(boolean enabled) {
        AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("key_push", enabled).apply();
    }

    public void setCollectionJson(String collectionJson) {
        // With no signed-in user there is no key, so the write is silently dropped.
        if (SessionState.currentUser == null) {
            return;
        }

        AppConfig.getInstance().context
                .getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE)
                .edit()
                .putString(SessionState.currentUser.getAccount(), collectionJson)
                .apply();
    }
}
