// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

/** The app's WebChromeClient, called after the middleware chrome clients. */
public class WebChromeClient extends android.webkit.WebChromeClient {

    /**
     * File inputs of WebViews older than Android 5 (before onShowFileChooser); by default no file
     * is chosen. Subclasses override these to open a chooser.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
        }
    }
}
