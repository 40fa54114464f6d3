package com.pelvolin.frame.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application context for the frame's helpers (toasts, preferences, resources) that are called
 * without a Context.
 */
public class AppUtils {

    /**
     * The running Application.
     */
    public static Application get() {
        return Utils.getApp();
    }

    /**
     * Whether one of the app's activities is in the foreground.
     */
    public static boolean isAppForeground() {
        return com.blankj.utilcode.util.AppUtils.isAppForeground();
    }
}
