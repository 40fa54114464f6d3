package com.pelvivel.libutils.app;

import android.os.SystemClock;

/**
 * Guards list items and buttons against double taps.
 */
public class ClickUtil {

    /** The least time between two accepted clicks. */
    private static final long MIN_CLICK_DELAY_TIME = 800;

    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private ClickUtil() {
    }

    /**
     * True when this click should be handled: the previous accepted click is at least
     * {@link #MIN_CLICK_DELAY_TIME} ms ago. A click that comes sooner returns false and is not
     * counted.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
