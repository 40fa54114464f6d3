/*
 * Stand-in for the Flutter engine's method call (io.flutter:flutter_embedding, not served by any
 * registry), written from the app's calls: a method name and its arguments.
 */
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
