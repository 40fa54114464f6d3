// Stand-in for the AgentWeb sample classes (com.just.agentweb.geek), which no registry serves; written from the app's calls.
package com.just.agentweb.geek.common;

import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

/** The app's chrome client: logs page load progress. */
public class CommonWebChromeClient extends WebChromeClient {
    private static final String TAG = "CommonWebChromeClient";

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i(TAG, "onProgressChanged:" + newProgress + "  view:" + view);
    }
}
