package app.common.config;

import android.content.Context;

/**
 * Process-wide settings: the application context, set by BaseApplication before anything reads
 * it, and the debug flag MyApplication copies from AppFlags.
 */
public class AppConfig {
    public static volatile AppConfig instance;

    public Context context;
    public boolean debug;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }
}
