/*
 * Stand-in for the ZUILib library's JS bridge (com.zcolin.gui.webview.jsbridge), which no registry
 * serves. Written from the app's calls: webView.setDefaultHandler(new DefaultHandler()).
 */
package com.zcolin.gui.webview.jsbridge;

/**
 * Answers page calls that name no registered handler (or name none at all), so the page's callback
 * still runs and learns that nothing handled it.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
