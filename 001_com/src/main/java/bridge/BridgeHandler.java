package bridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * A named handler that the page calls through WebViewJavascriptBridge.callHandler(name, data, cb).
 * The web fragments register these on a BridgeWebView; the view hands each call to
 * {@link #handler(String, CallBackFunction)}, which passes it on with the callback wrapped as a
 * {@link BridgeCallback}.
 */
public interface BridgeHandler extends com.github.lzyzsd.jsbridge.BridgeHandler {

    void handler(String data, BridgeCallback function);

    @Override
    default void handler(String data, CallBackFunction function) {
        if (function instanceof BridgeCallback) {
            handler(data, (BridgeCallback) function);
        } else {
            handler(data, (BridgeCallback) answer -> {
                if (function != null) {
                    function.onCallBack(answer);
                }
            });
        }
    }
}
