package com.pelvolin.lighthouse.common.util;

import android.app.Activity;

/**
 * Set-up shared by the lighthouse web screens.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Starts the page statistics of the screen, under its class name. */
    public static void setup(Activity activity) {
        AnalyzeUtil.onPageStart(activity.getClass().getSimpleName());
    }
}
