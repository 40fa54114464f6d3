package com.pelvolin.lighthouse.common.activity;

import android.app.Activity;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web test screen's page host: the page's title becomes the screen's title, and the page's
 * console messages are logged under the screen's name.
 */
public class WebTestChromeClient extends WebChromeClient {
    private final Activity activity;

    public WebTestChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Log.d(activity.getClass().getSimpleName(), "console " + message.messageLevel() + ": " + message.message()
                + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
        return true;
    }
}
