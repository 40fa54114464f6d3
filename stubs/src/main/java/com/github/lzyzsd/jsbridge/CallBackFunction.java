// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves; written from the app's calls.
package com.github.lzyzsd.jsbridge;

/** Sends a handler's answer back to the page (or a page's answer to the app). */
public interface CallBackFunction {
    void onCallBack(String data);
}
