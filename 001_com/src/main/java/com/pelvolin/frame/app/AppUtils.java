package com.pelvolin.frame.app;

import android.content.Context;

/**
 * Access to the application for the frame's helpers (toasts, floating windows).
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The application context, or null before the application has started.
     */
    public static Context get() {
        return AppContext.getContext();
    }
}
