/*
 * Stand-in for the Flutter engine's method channel (io.flutter:flutter_embedding, not served by
 * any registry), written from the app's calls: a named channel over a messenger that sends calls
 * to the other side and hands the other side's calls to this side's handler.
 */
package io.flutter.plugin.common;

public class MethodChannel {

    /** Takes the calls that the other side makes on the channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (messenger != null) {
            messenger.setMessageHandler(name, handler);
        }
    }

    /** Calls the method on the other side; without a handler there the call is not implemented. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        boolean taken = messenger != null && messenger.send(name, new MethodCall(method, arguments), callback);
        if (!taken && callback != null) {
            callback.notImplemented();
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }
}
