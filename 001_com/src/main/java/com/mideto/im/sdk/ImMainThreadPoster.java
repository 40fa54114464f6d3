package com.mideto.im.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the IM engine's channel calls on the main thread, where the Flutter channels must be used:
 * at once when already there, else posted to it.
 */
final class ImMainThreadPoster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImMainThreadPoster() {
    }

    static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
