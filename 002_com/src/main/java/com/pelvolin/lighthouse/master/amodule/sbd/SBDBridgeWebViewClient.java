package com.pelvolin.lighthouse.master.amodule.sbd;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * Web client of the 双报到 / 党群 bridge web views: the bridge's own yy:// URLs go to the bridge,
 * web pages (http, https, file, about, javascript) stay in the view, and any other scheme (an app
 * link such as weixin:// or an intent:// URL) is handed to the system. An unhandled scheme is
 * dropped instead of showing an error page.
 */
public class SBDBridgeWebViewClient extends BridgeWebViewClient {

    public SBDBridgeWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("yy://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)
                || "javascript".equalsIgnoreCase(scheme)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        try {
            Intent intent = "intent".equalsIgnoreCase(scheme)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException | java.net.URISyntaxException e) {
            e.printStackTrace();
        }
        return true;
    }
}
