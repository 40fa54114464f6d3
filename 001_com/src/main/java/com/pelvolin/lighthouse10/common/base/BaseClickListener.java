package com.pelvolin.lighthouse10.common.base;

import android.os.SystemClock;
import android.view.View;

/**
 * Base click listener for list rows and buttons that open a page: a click reaches
 * {@link #onClicked(View)} only when at least {@link #MIN_CLICK_INTERVAL} ms have passed since the
 * last one it let through, so a quick double tap does not open the page twice.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    /** The shortest time between two handled clicks, in milliseconds. */
    public static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    /** Called for a click that is not a repeat of the one just handled. */
    public abstract void onClicked(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onClicked(v);
        }
    }
}
