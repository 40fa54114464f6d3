/*
 * Callbacks through which FlutterImSignalingChannel passes Dart engine events and replies to
 * native code.
 */
package com.mideto.im.sdk;

import java.util.Map;

public interface SocketObserver {

    void onMessage(byte[] msg);

    void onUnreadMsgCount(int msg);

    void onConnectStatus(String status);

    void onTokenOverdue();

    void onP2PCall(Map<String, Object> p2pCall);
}
