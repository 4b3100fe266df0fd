/*
 * Tests H5Activity opened with a url extra: the WebView it adds as the container's first child
 * loads that url, and back steps through WebView history before leaving. The shadow fakes history
 * through setCanGoBack and only counts goBack calls.
 */
package com.lin.majiabao.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lin.deshengpingtai.R;
import com.lin.majiabao.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class H5ActivityTest extends AppTestBase {
    private static final String URL = "file:///android_asset/page.html";
    private H5Activity activity;
    private ShadowWebView web;

    @Before
    public void open() {
        // With storage and camera already granted, the activity is expected to request no
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", URL);
        activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        web = shadowOf((WebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0));
    }

    @Test
    public void loadsTheUrlFromTheIntent() {
        assertEquals(URL, web.getLastLoadedUrl());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void backGoesBackInHistoryBeforeLeaving() {
        web.setCanGoBack(true);
        pressBack();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no history left, the press must not reach goBack: the count stays at 1 and the
        // activity finishes.
        web.setCanGoBack(false);
        pressBack();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    /**
     * Dispatches a full press, down then up, since the framework's default back handling fires on
     * the up of a tracked down.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
