package app.util;

import android.os.SystemClock;

/**
 * Guards buttons and list items against double taps: one click is let through, any further click
 * within {@link #MIN_CLICK_INTERVAL} ms of it is dropped.
 */
public class ClickGuard {

    /** The least time between two accepted clicks. */
    private static final long MIN_CLICK_INTERVAL = 1000;

    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    private ClickGuard() {
    }

    /**
     * True when this click should be handled, and then it is counted as the last accepted click.
     * A click that comes too soon returns false and is not counted.
     */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Same check as {@link #canClick()}: true when the click is not a fast repeat.
     */
    public static boolean isNotFastClick() {
        return canClick();
    }
}
