/*
 * Stand-in for the ZUILib library's JS bridge (com.zcolin.gui.webview.jsbridge), which no registry
 * serves. Written from the app's calls: the answer channel handed to a BridgeHandler and to
 * ZWebView.callHandler.
 */
package com.zcolin.gui.webview.jsbridge;

/** Carries one answer across the bridge: from native code to the page, or from the page back. */
public interface CallBackFunction {
    void onCallBack(String data);
}
