/*
 * Logs, under the activity's simple class name, a debug line when each page starts and finishes
 * and a warning with code, URL and description for each load error; each callback first runs
 * WebViewClient's own handling.
 */
package com.pelvolin.lighthouse.common.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web test screen's page watcher: logs each page it starts and finishes and each load error,
 * under the screen's name.
 */
public class WebTestClientA extends WebViewClient {
    private final String tag;

    public WebTestClientA(Activity activity) {
        // Only the name is kept, so the client holds no reference to the activity.
        tag = activity.getClass().getSimpleName();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d(tag, "page started: " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d(tag, "page finished: " + url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This callback also fires for failed images, frames and other sub-resources, so one page
        // can log several warnings.
        Log.w(tag, "load error " + error.getErrorCode() + " at " + request.getUrl() + ": " + error.getDescription());
    }
}
