/*
 * Bridges native Android code and a Flutter engine over one MethodChannel named
 * "com.mideto.im.sdk/ImClientManager". Native callers use the singleton to invoke engine:init,
 * engine:close, engine:getUnreadMsgCount, engine:sendMessage and engine:p2pCallInfo on the Dart
 * side, each posted through ImMainThreadPoster. Calls arriving from Dart go to onMethodCall and
 * are handed to the single registered SocketObserver. init, run by the plugin's attach hook, must
 * precede any outgoing call, because channel is null until then.
 */
package com.mideto.im.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterImSignalingChannel implements MethodChannel.MethodCallHandler {

    private static final String TAG = FlutterImSignalingChannel.class.getSimpleName();

    /**
     * The holder class is only initialised when getInstance first touches it, so the JVM creates
     * exactly one instance, lazily and without explicit locking.
     */
    private static class SingletonHolder {
        private static final FlutterImSignalingChannel instance = new FlutterImSignalingChannel();
    }

    /**
     * Lets native code deliver a P2P call to the observer directly, through the same callback as
     * engine:p2pCall from Dart. It does nothing while no observer is set.
     */
    public void fireP2PCall(Map<String, Object> p2pCall) {
        if (observer != null)
            observer.onP2PCall(p2pCall);
    }

    private MethodChannel channel;
    /**
     * Holds one listener at a time; setObserver replaces it, and null makes every incoming event
     * and the unread-count reply be dropped.
     */
    private SocketObserver observer;
    private Context context;
    private FlutterPlugin.FlutterAssets assets;

    /**
     * Calling this again builds a new channel on the given messenger and registers this object as
     * that channel's handler.
     */
    void init(Context context, BinaryMessenger binaryMessenger, FlutterPlugin.FlutterAssets assets) {
        this.context = context;
        this.assets = assets;
        this.channel = new MethodChannel(binaryMessenger, "com.mideto.im.sdk/ImClientManager");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "engine:connectStatus": {
                if (observer != null)
                    observer.onConnectStatus((String) call.arguments);
                break;
            }
            case "engine:onMessage": {
                if (observer != null)
                    observer.onMessage((byte[]) call.arguments);
                break;
            }
            case "engine:p2pCall": {
                if (observer != null)
                    observer.onP2PCall((HashMap) call.arguments);
                break;
            }
            case "engine:tokenOverdue": {
                if (observer != null)
                    observer.onTokenOverdue();
                break;
            }
        }
    }

    /**
     * Requires a prior init, since channel would otherwise be null. The channel object and the
     * observer are kept; only the incoming handler and the context are cleared.
     */
    void unInit() {
        this.context = null;
        this.channel.setMethodCallHandler(null);
    }

    private FlutterImSignalingChannel() {

    }

    public static FlutterImSignalingChannel getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * data is forwarded unchanged as the engine:init argument. The outcome is only logged, so the
     * caller receives no success or failure signal.
     */
    public void connect(Map<String, Object> data) {
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                channel.invokeMethod("engine:init", data, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {
                        Log.d(TAG, "调用engine:init成功");
                    }

                    @Override
                    public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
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

    /**
     * Sends engine:close with no argument; as with connect, the result is only logged.
     */
    public void disconnect() {
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                channel.invokeMethod("engine:close", null, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {
                        Log.d(TAG, "调用engine:close成功");
                    }

                    @Override
                    public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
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

    /**
     * The count arrives later through observer.onUnreadMsgCount and only when Dart replies with an
     * Integer. A null, a Long or an error reply produces no callback.
     */
    public void getUnreadMsgCount() {
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                channel.invokeMethod("engine:getUnreadMsgCount", null, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {
                        if (result instanceof Integer && observer != null)
                            observer.onUnreadMsgCount(((Integer) result).intValue());
                    }

                    @Override
                    public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
            }
        });
    }

    /**
     * The message bytes go out as the engine:sendMessage argument, and the result is only logged.
     */
    public void sendMessage(byte[] msg) {
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                channel.invokeMethod("engine:sendMessage", msg, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {
                        Log.d(TAG, "调用engine:sendMessage成功");
                    }

                    @Override
                    public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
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

    /**
     * msg may be any value the channel's codec can encode, and it is passed on as is.
     */
    public void sendP2PCallResult(Object msg) {
        ImMainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                channel.invokeMethod("engine:p2pCallInfo", msg, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {
                        Log.d(TAG, "调用engine:p2pCallInfo成功");
                    }

                    @Override
                    public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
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

    public void setObserver(SocketObserver observer) {
        this.observer = observer;
    }
}
