package com.pelvolin.frame.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logcat output that is written only while {@link #LOG_DEBUG} is on (the application sets it from
 * its build type); errors are always written.
 */
public class LogUtil {

    public static boolean LOG_DEBUG = true;

    private static final String DEFAULT_TAG = "LogUtil";

    public static void v(String tag, Object msg) {
        if (LOG_DEBUG) {
            Log.v(tag(tag), String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        if (LOG_DEBUG) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        if (LOG_DEBUG) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void w(String tag, Object msg) {
        if (LOG_DEBUG) {
            Log.w(tag(tag), String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    /**
     * A debug line under the tag.
     */
    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    /**
     * The exception with its stack trace as text.
     */
    public static String ExceptionToString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        e.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    private static String tag(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }
}
