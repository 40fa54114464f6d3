package com.pelvolin.lighthouse.core.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every interval from {@link #start()} until {@link #stop()}.
 * The first run comes one interval after start.
 */
public class RepeatTimer {

    private final Handler  handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long     interval;
    private boolean        running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            task.run();
            if (running) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, interval);
            }
        }
    };

    public RepeatTimer(Runnable task, long interval) {
        this.task = task;
        this.interval = interval;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
