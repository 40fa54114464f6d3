/*
 * Error-level logging helpers. They build a tag from a simple class name taken from the current
 * call stack and split long messages across several log entries.
 */
package app.tasks;

import android.util.Log;

public class HonorLogger {
    public static void logWithCaller(String message) {
        String callerName;
        // The search starts at index 2 of the captured stack, skipping frames 0 and 1.
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        int i = 2;
        while (true) {
            if (i >= stackTrace.length) {
                // With fewer than three frames, the tag is just the prefix with an empty caller
                // name.
                callerName = "";
                break;
            } else if (!stackTrace[i].getClass().equals(HonorLogger.class)) {
                String className = stackTrace[i].getClassName();
                // Keeps the text after the last '.' (character 46), so a.b.Foo becomes Foo. A name
                // with no dot is kept whole because lastIndexOf returns -1.
                callerName = className.substring(className.lastIndexOf(46) + 1);
                break;
            } else {
                i++;
            }
        }
        printLog("HonorPush_" + callerName, message, null);
    }

    // Logcat truncates long entries, so long messages are written in 4000-char chunks
    public static void printLog(String tag, String message, Throwable throwable) {
        // A message of 4000 characters or fewer goes out as one entry. For example, 9000
        // characters become the ranges 0-4000, 4000-8000 and 8000-9000, each logged with the same
        // tag and throwable.
        if (message.length() > 4000) {
            int start = 0;
            while (start < message.length()) {
                int length = message.length();
                int end = start + 4000;
                Log.e(tag, length > end ? message.substring(start, end) : message.substring(start), throwable);
                start = end;
            }
            return;
        }
        Log.e(tag, message, throwable);
    }
}
