/*
 * Chrome client for an H5Activity that copies each page title the WebView reports into the
 * activity's title, after the library's default handling.
 */
package app.main.callback;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;
import com.lin.majiabao.activity.H5Activity;

/**
 * Shows the page's title as the activity's title.
 */
public class H5WebChromeClient extends WebChromeClient {
    private final H5Activity activity;

    public H5WebChromeClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }
}
