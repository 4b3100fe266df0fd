package com.lin.majiabao;

import app.common.ActivityTracker;
import app.main.core.data.repository.UserRepository;
import app.skin.core.SkinManager;
import lib.util.DensityUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh application; the process-wide singletons that hold a context or
 * activities from an earlier test are dropped first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void resetSingletons() {
        UserRepository.instance = null;
        SkinManager.instance = null;
        ActivityTracker.getInstance().activities.clear();
    }

    /**
     * Waits for the background executor, then runs what it posted to the UI thread.
     */
    public static void flush() throws Exception {
        DensityUtils.EXECUTOR.submit(() -> { }).get();
        shadowOf(getMainLooper()).idle();
    }
}
