package com.pelvolin.frame.permission;

/**
 * Outcome of one runtime-permission request: {@link #onGranted()} when every asked permission is
 * held, otherwise {@link #onDenied(String)} with the first permission the user refused.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
