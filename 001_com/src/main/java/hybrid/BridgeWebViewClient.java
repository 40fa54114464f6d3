/*
 * Subclasses the JsBridge library's WebView client and passes URL loading straight to the
 * library's own handling.
 */
package hybrid;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BridgeWebViewClient extends com.github.lzyzsd.jsbridge.BridgeWebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }


}
