package com.pelvolin.frame.permission;

import java.util.List;

/**
 * Outcome of one runtime-permission request. A callback may listen to the whole answer
 * ({@link #onGranted(List, boolean)} with the granted permissions, {@link #onDenied(List, boolean)}
 * with the refused ones) or only to its short form: {@link #onGranted()} once every asked
 * permission is held, {@link #onDenied(String)} with the first one the user refused.
 */
public abstract class PermissionCallback {

    /**
     * Every asked permission is held.
     */
    public void onGranted() {
    }

    /**
     * The user refused this permission (the first refused one when several were asked).
     */
    public void onDenied(String permission) {
    }

    /**
     * These permissions are held; {@code allGranted} tells whether they are all that was asked.
     * By default an answer granting everything goes to {@link #onGranted()}.
     */
    public void onGranted(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            onGranted();
        }
    }

    /**
     * These permissions were refused; {@code never} is true when the system will not ask again.
     * By default the first of them goes to {@link #onDenied(String)}.
     */
    public void onDenied(List<String> permissions, boolean never) {
        onDenied(permissions.isEmpty() ? null : permissions.get(0));
    }
}
