package com.pelvolin.lighthouse.common.util;

import android.os.SystemClock;

/**
 * Double-tap guard for the player's buttons (cast, picture-in-picture ...).
 */
public class MultiClickUtils {

    /** Two accepted clicks are at least this many milliseconds apart. */
    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private MultiClickUtils() {
    }

    /**
     * True when this click should be handled (the last accepted one is long enough ago); it is then
     * recorded. A click that comes sooner returns false.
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
