package util.security;

import android.util.Log;

/**
 * This class provides a wrapper for logging in Android. It logs only while the matching level
 * and the global switch are enabled. Messages are written after a prefix and a separator string.
 */

public class Logger2 {
    private static boolean debugEnabled = true;
    private static boolean infoEnabled;
    private static boolean warnEnabled = true;
    private static boolean errorEnabled = true;
    private static boolean verbose;
    private static String logPrefix = "";
    private static String separator = "-->";
    private static boolean enabled = true;

    public static void logDebug(String message) {
        if (debugEnabled && enabled) {
            Log.d("", logPrefix + separator + message);
        }
    }

    public static void logError(String message) {
        if (errorEnabled && enabled) {
            Log.e("", logPrefix + separator + message);
        }
    }

    public static void logErrorWithTag(String tag, String message) {

        if (errorEnabled && enabled) {
            Log.e(tag, logPrefix + separator + message);
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
        boolean enable = enabled ? true : false;
        Logger2.verbose = enable;
        Logger2.debugEnabled = enable;
        Logger2.infoEnabled = enable;
        Logger2.warnEnabled = enable;
        Logger2.errorEnabled = enable;
    }
}
