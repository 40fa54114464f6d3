// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves; written from the app's calls.
package com.github.lzyzsd.jsbridge;

/** Answers messages the page sends without a handler name with a fixed acknowledgement. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
