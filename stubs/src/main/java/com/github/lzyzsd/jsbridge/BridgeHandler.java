// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves; written from the app's calls.
package com.github.lzyzsd.jsbridge;

/** Handles one call that the page makes with WebViewJavascriptBridge.callHandler(name, data, cb). */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
