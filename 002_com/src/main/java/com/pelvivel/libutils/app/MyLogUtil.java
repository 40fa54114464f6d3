/*
 * Wraps android.util.Log at the info, error, debug and verbose levels. Every call is gated by the
 * single static flag on, which both on(boolean) and setLogEnable(boolean) write.
 */
package com.pelvivel.libutils.app;

import android.util.Log;

public class MyLogUtil {
    /**
     * The default tag used by the one-argument overloads is the simple class name, "MyLogUtil".
     */
    public static final String TAG = MyLogUtil.class.getSimpleName();
    /**
     * Public and mutable, so callers can also toggle it directly; it starts enabled.
     */
    public static boolean on = true;

    public static void on(boolean debug) {
        on = debug;
    }

    public static void setLogEnable(boolean flag) {
        on = flag;
    }

    public static void i(String msg) {
        if (on) {
            // Concatenating with "" turns a null msg into the text "null" instead of passing null
            // to Log.
            Log.i(TAG, "" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (on) {
            Log.i(tag, "" + msg);
        }
    }

    public static void e(String msg) {
        if (on) {
            Log.e(TAG, "" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (on) {
            Log.e(tag, "" + msg);
        }
    }

    public static void d(String msg) {
        if (on) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void d(String tag, String msg) {
        if (on) {
            Log.d(tag, "" + msg);
        }
    }

    public static void v(String msg) {
        if (on) {
            Log.v(TAG, "" + msg);
        }
    }

    public static void v(String tag, String msg) {
        if (on) {
            Log.v(tag, "" + msg);
        }
    }
}
