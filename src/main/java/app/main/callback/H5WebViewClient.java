package app.main.callback;

import com.just.agentweb.WebViewClient;
import com.lin.majiabao.activity.H5Activity;

/**
 * H5Activity's page client: with a client set, the links a page opens load inside its WebView
 * rather than in another app.
 */
public class H5WebViewClient extends WebViewClient {
    public H5WebViewClient(H5Activity activity) {
    }
}
