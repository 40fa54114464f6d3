/*
 * Stand-in for the ZUILib library's JS bridge (com.zcolin.gui.webview.jsbridge), which no registry
 * serves. Written from the app's calls: webView.registerHandler(name, new BridgeHandler() {...}).
 */
package com.zcolin.gui.webview.jsbridge;

/** Native handler of a call made by the page; function sends the answer back to the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
