/*
 * Stand-in for the Flutter engine's messenger (io.flutter:flutter_embedding, not served by any
 * registry), written from the app's calls: it carries method-channel calls between the app and
 * the Dart side. The Dart side is not rebuilt, so a call that no handler on the other side takes
 * comes back as "not implemented", as the engine does.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Hands a call to the other side's handler of the channel; false when it has none. */
    boolean send(String channel, MethodCall call, MethodChannel.Result callback);

    /** Sets (or clears, with null) this side's handler of the channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
