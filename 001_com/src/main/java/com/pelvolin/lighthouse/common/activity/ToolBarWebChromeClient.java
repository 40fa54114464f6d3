package com.pelvolin.lighthouse.common.activity;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of {@link AppsCommonToolBarWebActivity}: a page's file input (an image upload)
 * opens the activity's image chooser, and the chosen images go back to the page from the
 * activity's onActivityResult.
 */
public class ToolBarWebChromeClient extends WebChromeClient {

    private final AppsCommonToolBarWebActivity activity;

    public ToolBarWebChromeClient(AppsCommonToolBarWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still open for an earlier input is answered with nothing first.
        if (activity.uploadMessageAboveL != null) {
            activity.uploadMessageAboveL.onReceiveValue(null);
        }
        activity.uploadMessageAboveL = filePathCallback;
        activity.openImageChooser();
        return true;
    }
}
