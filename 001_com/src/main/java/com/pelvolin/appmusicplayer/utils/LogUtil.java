package com.pelvolin.appmusicplayer.utils;

import android.util.Log;

/**
 * Logging of the music player module, with one switch to silence it.
 */
public class LogUtil {
    /** Set to false to drop the module's debug logs. */
    public static boolean isDebug = true;

    private static final String PREFIX = "MusicPlayer-";

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
