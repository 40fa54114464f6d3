/*
 * Builds formatted log lines and finds the directories where log files are stored. formatLog turns
 * a numeric level, a tag and a message into one line. That line carries a timestamp, the process
 * and thread ids, and the first calling method outside this package. getCacheDirectory tries
 * external storage first and falls back to internal storage. Each branch tries to create the
 * directory before returning it.
 */
package com.mideto.base.log;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogHelper {
    /**
     * SimpleDateFormat is not thread-safe, so every use of this shared instance is wrapped in a
     * synchronized block on it.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public static String formatLog(int level, String tag, String msg) {
        // Levels: 1 verbose, 2 debug, 3 info, 4 warn, 5 error, 6 assert
        char levelStr = 'V';
        // Any level outside 1 to 6 keeps the default 'V'.
        if (level == 1) {
            levelStr = 'V';
        } else if (level == 2) {
            levelStr = 'D';
        } else if (level == 3) {
            levelStr = 'I';
        } else if (level == 4) {
            levelStr = 'W';
        } else if (level == 5) {
            levelStr = 'E';
        } else if (level == 6) {
            levelStr = 'A';
        }
        String date;
        synchronized (dateFormat) {
            date = dateFormat.format(new Date());
        }
        StringBuilder buffer = new StringBuilder();
        // Result shape: <timestamp> <letter> <pid>|<tid>[<File.java>-><method>][<tag>]<msg>. For
        // level 4, tag "Net" and msg "ok", the letter is W and the line ends "[Net]ok", since no
        // space separates the tag bracket from the message.
        buffer.append(date).append(' ').append(levelStr).append(' ')
                .append(android.os.Process.myPid()).append('|')
                .append(android.os.Process.myTid()).append('[').append(getMethodName()).append(']').append('[').append(tag).append(']')
                .append(msg);
        return buffer.toString();
    }

    /**
     * 获取缓存目录
     *
     * @param cacheName 缓存名称
     */
    public static File getCacheDirectory(Context context, String cacheName) {
        // The internal fallback is used only when external storage is not mounted, because that is
        // the one case where the external lookup returns null.
        File cacheDir = getExternalCacheDirectory(context, cacheName);
        if (cacheDir == null) {
            cacheDir = getInternalCacheDirectory(context, cacheName);
        }
        // A failed mkdirs is only logged and the File is still returned, so callers must not
        // assume the directory exists.
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Log.e("getCacheDirectory", "getCacheDirectory fail ,the reason is make directory fail !");
            }
        }
        return cacheDir;
    }

    /**
     * SD卡中的路径（手机没有SD卡时也可往该路径储存数据），可新建不同名称的文件或文件夹
     *
     * @param cacheName 自定义文件名称，不用时直接传null即可
     */
    public static File getExternalCacheDirectory(Context context, String cacheName) {
        File cacheDir = null;
        // Returns null when external storage is not mounted, and getCacheDirectory relies on that
        // null to switch to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (TextUtils.isEmpty(cacheName)) {
                cacheDir = context.getExternalCacheDir();
            } else {
                // A non-empty name selects a subdirectory of the app's external files area, not
                // its external cache.
                cacheDir = context.getExternalFilesDir(cacheName);
            }
            if (cacheDir == null) {
                // When the Context lookup yields null, the path is built by hand under the
                // external storage root as Android/data/<package>/cache/<name>.
                cacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/cache/" + (TextUtils.isEmpty(cacheName) ? "" : cacheName));
            }
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    Log.e("getExternalDirectory", "getExternalDirectory fail ,the reason is make directory fail !");
                }
            }
        } else {
            Log.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }
        return cacheDir;
    }

    /**
     * 手机自带内部储存中的路径，可新建不同名称的文件或文件夹
     *
     * @param cacheName 自定义文件名称，不用时直接传null即可
     */
    public static File getInternalCacheDirectory(Context context, String cacheName) {
        File appCacheDir;
        // A null or empty name uses the app cache dir; any other name gives a subdirectory of the
        // app files dir.
        if (TextUtils.isEmpty(cacheName)) {
            appCacheDir = context.getCacheDir();
        } else {
            appCacheDir = new File(context.getFilesDir(), cacheName);
        }
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Log.e("getInternalDirectory", "getInternalDirectory fail ,the reason is make directory fail !");
            }
        }
        return appCacheDir;
    }

    private static String getMethodName() {
        // The first frame outside this log package is the logging call site.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().startsWith("com.mideto.base.log.")) {
                return element.getFileName() + "->" + element.getMethodName();
            }
        }
        return "";
    }

}
