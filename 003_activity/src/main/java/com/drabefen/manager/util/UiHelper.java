package com.drabefen.manager.util;

import android.app.Activity;

/**
 * UI helpers of the meeting module.
 */
public final class UiHelper {

    private UiHelper() {
    }

    /** Whether the screen still takes UI work: neither finishing nor destroyed. */
    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
