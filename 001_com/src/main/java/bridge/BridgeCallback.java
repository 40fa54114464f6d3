package bridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The answer channel of one page call: {@link #onCallBack(String)} sends the handler's result back
 * to the page's JavaScript callback. It is the JsBridge {@link CallBackFunction} under the name the
 * web fragments use, so a page's callback can be passed on wherever a CallBackFunction is asked for.
 */
public interface BridgeCallback extends CallBackFunction {
}
