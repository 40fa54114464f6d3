// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the messenger's callback screen (the app's wxapi.WXEntryActivity). The messenger starts
 * it with a message from another app; the screen shows that message
 * ({@link #onShowMessageFromWXReq}) or answers a request for one ({@link #onGetMessageFromWXReq}).
 * The stand-in has no messenger behind it, so these are called only by the screen itself.
 * The screen closes once it has handed the reply on, leaving the app's own screen on top.
 */
public class WechatHandlerActivity extends Activity {

    /** Closes the screen: the subclass hands the reply on in the rest of its onCreate, then it goes. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** The messenger asks this app for a message; the default does nothing. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** The messenger hands this app a message to show; the default does nothing. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
