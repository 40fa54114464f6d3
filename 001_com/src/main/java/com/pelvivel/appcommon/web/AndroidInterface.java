package com.pelvivel.appcommon.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;

/**
 * The JavaScript object that the web fragments add to their pages under the name "android"
 * (window.android). Its methods run on the WebView's JavaBridge thread, so anything that touches
 * the screen is posted to the UI thread.
 */
public class AndroidInterface {

    private final AgentWeb agent;
    private final Activity context;

    public AndroidInterface(AgentWeb agent, Activity context) {
        this.agent = agent;
        this.context = context;
    }

    /** window.android.callAndroid(msg): shows the page's message to the user. */
    @JavascriptInterface
    public void callAndroid(final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        context.runOnUiThread(() -> {
            if (!context.isFinishing()) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
