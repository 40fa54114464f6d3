// Stand-in for the AgentWeb sample classes (com.just.agentweb.geek), which no registry serves; written from the app's calls.
package com.just.agentweb.geek.client;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

/** A chrome middleware that logs JavaScript alerts and progress, then passes them on. */
public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
    private static final String TAG = "MiddlewareChromeClient";

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.i(TAG, "onJsAlert:" + url);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i(TAG, "onProgressChanged:" + newProgress);
    }
}
