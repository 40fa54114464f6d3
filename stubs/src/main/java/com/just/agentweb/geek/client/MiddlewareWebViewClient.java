// Stand-in for the AgentWeb sample classes (com.just.agentweb.geek), which no registry serves; written from the app's calls.
package com.just.agentweb.geek.client;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;

/** A WebViewClient middleware that logs the URLs the page opens, then passes them on. */
public class MiddlewareWebViewClient extends MiddlewareWebClientBase {
    private static final String TAG = "MiddlewareWebViewClient";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(TAG, "shouldOverrideUrlLoading:" + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.i(TAG, "shouldOverrideUrlLoading:" + request.getUrl());
        return super.shouldOverrideUrlLoading(view, request);
    }
}
