/*
 * Bridges native IM code and Dart over one MethodChannel. Outbound requests (connect, disconnect,
 * send message, p2p result, unread count) are each posted to the main thread and invoked on the
 * Dart side, and their replies are mostly only logged. Inbound Dart calls arrive in onMethodCall
 * and are dispatched to a single SocketObserver. A single shared instance exists, and init must
 * run before any outbound call because it creates the channel that those calls use.
 */
package com.mideto.im.sdk;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterImSignalingChannel implements MethodChannel.MethodCallHandler{
    private static final String TAG = FlutterImSignalingChannel.class.getSimpleName();
    private Context context;
    private FlutterPlugin.FlutterAssets assets;
    private MethodChannel channel;
    /**
     * One listener at a time; setObserver replaces it. While it is null, inbound events and
     * unread-count results are dropped.
     */
    private SocketObserver observer;

    /**
     * The holder class is initialized by the JVM on the first getInstance call, which creates the
     * instance exactly once.
     */
    public static FlutterImSignalingChannel getInstance(){
        return SingletonHolder.instance;
    }
    private FlutterImSignalingChannel(){
    }

    /**
     * Called on engine attach. Each call builds a new channel on the given messenger and registers
     * this object as its handler.
     */
    void init(Context context, BinaryMessenger messenger, FlutterPlugin.FlutterAssets assets){
        this.context = context;
        this.assets = assets;
        this.channel = new MethodChannel(messenger,  "com.mideto.im.sdk/ImClientManager");
        this.channel.setMethodCallHandler(this);
    }

    /**
     * Clears only the context and the handler; the channel, assets and observer fields keep their
     * values.
     */
    void unInit() {
        this.context = null;
        this.channel.setMethodCallHandler(null);
    }

    public void connect(final Map<String, Object> data) {
        // Posting moves the invokeMethod onto the main thread, which Flutter requires for platform
        // channel calls.
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // The map goes to Dart as the call arguments. Success, error and notImplemented
                // replies are only logged.
                channel.invokeMethod("engine:init", data, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        Log.d(TAG, "调用engine:init成功");
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        Log.d(TAG, "调用engine:init失败：" + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        Log.d(TAG, "调用engine:init未实现");
                    }
                });
            }
        });
    }

    public void disconnect() {
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                channel.invokeMethod("engine:close", null, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        Log.d(TAG, "调用engine:close成功");
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        Log.d(TAG, "调用engine:close失败：" + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        Log.d(TAG, "调用engine:close未实现");
                    }
                });
            }
        });
    }

    public void sendMessage(final byte[] msg) {
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // The standard codec delivers a byte[] to Dart as a Uint8List.
                channel.invokeMethod("engine:sendMessage", msg, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        Log.d(TAG, "调用engine:sendMessage成功");
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        Log.d(TAG, "调用engine:sendMessage失败：" + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        Log.d(TAG, "engine:sendMessage未实现");
                    }
                });
            }
        });
    }

    public void sendP2PCallResult(final Object msg) {
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // The argument is passed as is, so it must be a type the channel's codec can
                // encode.
                channel.invokeMethod("engine:p2pCallInfo", msg, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        Log.d(TAG, "调用engine:p2pCallInfo成功");
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        Log.d(TAG, "调用engine:p2pCallInfo失败：" + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        Log.d(TAG, "engine:p2pCallInfo未实现");
                    }
                });
            }
        });
    }

    public void setObserver(SocketObserver observer){
        this.observer = observer;
    }

    public void getUnreadMsgCount(){
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                channel.invokeMethod("engine:getUnreadMsgCount", null, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        // Only an Integer result reaches the observer. The observer is read when
                        // the reply arrives, not when the request was posted.
                        if (result instanceof  Integer && observer != null){
                            observer.onUnreadMsgCount((Integer) result);
                        }
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
            }
        });
    }
    /**
     * Raises the same observer event as an incoming "engine:p2pCall", but synchronously on the
     * caller's thread.
     */
    public void fireP2PCall(Map<String, Object> data){
        if (observer != null){
            observer.onP2PCall(data);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Method names not listed below are ignored.
        switch (call.method) {
            case "engine:connectStatus":
                if (observer != null) {
                    // The casts assume Dart sends a String, a byte array and a map for these
                    // methods; any other type throws ClassCastException.
                    final String status = (String) call.arguments;
                    observer.onConnectStatus(status);
                }
                break;
            case "engine:onMessage":
                if (observer != null) {
                    final byte[] message = (byte[]) call.arguments;
                    observer.onMessage(message);
                }
                break;
            case "engine:p2pCall":
                if (observer != null) {
                    final HashMap data = (HashMap) call.arguments;
                    observer.onP2PCall(data);
                }
                break;
            case "engine:tokenOverdue":
                if (observer != null) {
                    observer.onTokenOverdue();
                }
                break;
        }
    }

    /**
     * Holder idiom: the instance is created when this nested class is first loaded.
     */
    private static class SingletonHolder {
        private static final FlutterImSignalingChannel instance = new FlutterImSignalingChannel();
    }
}
