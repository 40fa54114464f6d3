/*
 * A JsBridge WebView that installs its own client. Matching link URLs are stripped of their query
 * string and handed to the system as an ACTION_VIEW intent when the held context is an Activity.
 * Any page with an SSL error is refused.
 */
package com.pelvolin.lighthouse10.master.amodule.dangqun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import hybrid.AppBridgeWebViewClient;

/**
 * hybrid H5
 */

public class SbdBridgeWebView extends BridgeWebView {

    /**
     * Read by the client when a link is clicked, not when the client is built, so setContext
     * changes which context starts later intents.
     */
    private Context context;

    public SbdBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebViewClient();
    }

    private void initWebViewClient() {
        setWebViewClient(generateBridgeWebViewClient());
    }

    private com.github.lzyzsd.jsbridge.BridgeWebViewClient createWebViewClient() {
        return new AppBridgeWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("")) {
                    // With any other context no intent is sent, yet the link is still consumed
                    // because true is returned.
                    if (context instanceof Activity || context instanceof AppCompatActivity) {
                        if (url.contains("?")) {
                            // Keeps everything before the first "?", e.g. "a/b?x=1" becomes "a/b".
                            url = url.substring(0, url.indexOf("?"));
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load, so a page with a certificate error does not open.
                handler.cancel();
            }
        };
    }

    @Override
    protected com.github.lzyzsd.jsbridge.BridgeWebViewClient generateBridgeWebViewClient() {
        return createWebViewClient();
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
