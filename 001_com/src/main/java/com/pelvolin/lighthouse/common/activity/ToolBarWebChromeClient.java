package com.pelvolin.lighthouse.common.activity;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;

/**
 * The chrome client of {@link AppsCommonToolBarWebActivity}: keeps the full-screen video support of
 * the web view and answers a page's file input by opening the activity's image chooser; the chosen
 * images go back to the page from the activity's onActivityResult.
 */
class ToolBarWebChromeClient extends ZVideoFullScreenWebChromeClient {

    private final AppsCommonToolBarWebActivity activity;

    ToolBarWebChromeClient(AppsCommonToolBarWebActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A chooser still open from an earlier request is answered with nothing first.
        if (activity.uploadMessageAboveL != null) {
            activity.uploadMessageAboveL.onReceiveValue(null);
        }
        activity.uploadMessageAboveL = filePathCallback;
        activity.openImageChooser();
        return true;
    }
}
