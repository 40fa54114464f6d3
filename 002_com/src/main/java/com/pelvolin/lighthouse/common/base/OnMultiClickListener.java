package com.pelvolin.lighthouse.common.base;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores repeated clicks: a click is handed to {@link #onMultiClick(View)}
 * only when at least {@link #MIN_CLICK_DELAY_TIME} ms have passed since the last one it handled,
 * so a quick double tap does not open a screen or send a request twice.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    /** The shortest time between two handled clicks, in milliseconds. */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime;

    /** Called for a click that is not a repeat of the one just handled. */
    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
