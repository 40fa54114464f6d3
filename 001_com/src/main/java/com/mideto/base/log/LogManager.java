/*
 * Static entry point for logging: v, d, i, w and e map to levels 1 to 5 and all go through
 * printLog, which hands each message to every ILog in sLogMap. The static initializer installs the
 * crash handler, creates today's file logger, then prunes old log files. The logger is rebuilt
 * whenever the day of month changes, and it keeps its file and console switches across the
 * rebuild. Log files live in a "log" cache directory named <process>_yyyy-MM-dd.log, and at most
 * five are kept. Crash text goes through the same print path, and a crash file path can be saved
 * to and read back from SharedPreferences.
 */
package com.mideto.base.log;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mideto.base.ContextManager;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LogManager {

    private static final String APP_INFO_NAME = "DeviceInfo.txt";
    // 存放日志实例
    private static final Map<String, ILog> sLogMap = new HashMap<>();
    /**
     * Day of month on which the current logger was created, compared on every printLog call to
     * detect a day change.
     */
    private static int logDay;

    static {
        // Runs once, on first use of LogManager. The logger must exist before clearHistory runs,
        // so that today's file, just created by the append-mode writer, counts among the five
        // kept.
        CrashHandler.getInstance().init(ContextManager.getContext());
        initLogInstance();
        clearHistory();
    }

    /**
     * 缓存崩溃的Log日志
     *
     * @param crashFile
     */
    public static void cacheCrashFile(String crashFile) {
        Context context = ContextManager.getContext();
        // The preferences file is named after the package, and getCrashFile reads the same file
        // and key.
        SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CRASH_FILE, crashFile);
        // commit writes synchronously, so the path is stored before this method returns.
        editor.commit();
    }

    public static int d(String tag, String msg) {
        return printLog(2, tag, msg);
    }

    public static int e(String tag, String msg) {
        return printLog(5, tag, msg);
    }

    private static void initLogInstance() {
        // Closing the previous logger first releases its file before the replacement opens one.
        ILog oldLog = sLogMap.get(LOG_KEY);
        if (oldLog != null) {
            oldLog.close();
        }

        Calendar calendar = Calendar.getInstance();
        logDay = calendar.get(Calendar.DAY_OF_MONTH);

        String fileName = getLogPath();
        ILog log = new LogImpl(fileName);
        // Copying the switches keeps the printConsole and writeFile choices across a day change;
        // on first creation both stay false.
        if (oldLog != null) {
            log.setWriteFile(oldLog.isWriteFile());
            log.setPrintConsole(oldLog.isPrintConsole());
        }

        sLogMap.put(LOG_KEY, log);
    }

    public static int i(String tag, String msg) {
        return printLog(3, tag, msg);
    }

    private static boolean isAnotherDay() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the day of month is compared: for example, logDay 14 and a call on the 15th trigger
        // a rebuild.
        if (logDay != today)
            return true;
        else
            return false;
    }

    /**
     * Static synchronized, so the day check, the rebuild and the dispatch all run under one
     * class-wide lock, and two threads cannot rebuild the logger at once. A null message is
     * dropped, and the result is always 0.
     */
    private static synchronized int printLog(int level, String tag, String msg) {
        if (msg == null)
            return 0;
        // The rebuild happens before dispatch, so the first message of a new day lands in that
        // day's file.
        if (isAnotherDay()) {
            Log.d("LOG", "跨天，重新初始化log实例");
            initLogInstance();
            clearHistory();
        }
        // Only the LOG_KEY entry is ever put into the map, so this loop reaches the single current
        // logger.
        for (Map.Entry<String, ILog> entry : sLogMap.entrySet()) {
            ILog log = entry.getValue();
            log.print(level, tag, msg);
        }
        return 0;
    }

    public static int v(String tag, String msg) {
        return printLog(1, tag, msg);
    }

    public static int w(String tag, String msg) {
        return printLog(4, tag, msg);
    }

    public static void printConsole(boolean printConsole) {
        // Changes only the current logger's switch; initLogInstance copies it to any later
        // replacement.
        for (Map.Entry<String, ILog> entry : sLogMap.entrySet()) {
            ILog log = entry.getValue();
            log.setPrintConsole(printConsole);
        }
    }

    public static void writeFile(boolean parseBoolean) {
        for (Map.Entry<String, ILog> entry : sLogMap.entrySet()) {
            ILog log = entry.getValue();
            log.setWriteFile(parseBoolean);
        }
    }

    public static List<File> getLogFiles(final boolean asc) {
        File file = getLogFilePath();
        // Returns an empty ArrayList when the directory is missing or cannot be listed.
        if (file.exists()) {
            FileFilter filter = new FileFilter(".log");
            File[] files = file.listFiles(filter);
            if (files != null) {
                // Arrays.asList wraps the array, so the returned list is fixed-size and sorting
                // reorders the array in place.
                List<File> list = Arrays.asList(files);
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        long t1 = lhs.lastModified();
                        long t2 = rhs.lastModified();
                        // When asc is true the oldest file (smallest lastModified) comes first;
                        // when false the newest comes first.
                        if (asc)
                            return Long.compare(t1, t2);
                        else
                            return Long.compare(t2, t1);
                    }
                });
                return list;
            }
        }
        return new ArrayList<>();
    }

    /**
     * 获取日志文件储存的目录路径 为了方便查找清理以及防止占用过多内存，规定每天产生一个名为 [进程名]_[yyyy-MM-dd].log 的日志文件，
     * 且日志文件存放在名为 log 的缓存目录下，最多保留五个日志文件。
     */
    public static File getLogFilePath() {
        // Resolves to a "log" folder in external files storage, or in internal files storage when
        // external storage is not mounted.
        File outFileDir = LogHelper.getCacheDirectory(ContextManager.getContext(), "log");
        return outFileDir;
    }

    // 存放崩溃日志文件地址
    private static final String CRASH_FILE = "crash_file";

    public static File getCrashFile() {
        Context context = ContextManager.getContext();
        SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        String f = prefs.getString(CRASH_FILE, "");
        return new File(f);
    }

    private static final String LOG_KEY = "log";

    private static String getLogPath() {
        // Shape: <log dir>/<process name>_yyyy-MM-dd.log. Each process gets one file per day, and
        // a rebuild on the same day reopens that file.
        return getLogFilePath().getPath() + File.separator
                + getProcessName(ContextManager.getContext())
                + getFormatTime("_yyyy-MM-dd")
                + ".log";
    }

    private static String getMethodName() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Index 0 is this method, so index 1 is its direct caller, which in the shown code is
        // writeExceptionToFile.
        return stackTrace[1].getFileName() + "->" + stackTrace[1].getMethodName();
    }

    /**
     * 获取系统格式化时间
     *
     * @param format
     */
    private static String getFormatTime(String format) {
        // A new formatter is made on each call, so no SimpleDateFormat is shared across threads.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dt = formatter.format(System.currentTimeMillis());
        return dt;
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null)

        {
            // Returns null when the process list is unavailable, and also when no entry matches
            // this pid or the service is missing.
            List l = activityManager.getRunningAppProcesses();
            if (l == null) {
                return null;
            }
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
                // Matches by pid, and the first matching entry is returned.
                if (info.pid == pid) {
                    processName = info.processName;

                    return processName;
                }
            }
        }
        return processName;
    }

    /**
     * 保存系统异常信息
     *
     * @param e
     */
    public static String getExecptionInfo(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        // The top-level trace is written first, then each cause's trace in chain order down to the
        // root.
        Throwable cause = e.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        // Closing the PrintWriter flushes it into the StringWriter before the text is read.
        pw.close();
        return sw.toString();
    }

    public static boolean writeExceptionToFile(Throwable ex) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("\n=================================CRASH START==================================\n");
        // A local formatter is used here, so this does not take the lock on LogHelper's shared
        // formatter.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        buffer.append(date).append(' ')
                .append(android.os.Process.myPid()).append('|')
                .append(android.os.Process.myTid()).append('[').append(getMethodName()).append("] ");

        buffer.append(getExecptionInfo(ex));
        buffer.append("===================================CRASH END==================================");

        // Printed to the console every time, whatever the logger's console switch is set to.
        Log.d("LOG", "writeExceptionToFile --> "
                + buffer);
        // Written at error level with tag "crash", so it reaches the file only if file writing is
        // enabled; the method returns true either way.
        printLog(5, "crash", buffer.toString());
        return true;
    }

    /**
     * 清理历史文件， 只保留最新的5个Log文件，其余的都进行删除
     */
    private static void clearHistory() {
        File dir = LogManager.getLogFilePath();
        if (dir.exists()) {
            File[] files = dir.listFiles(new FileFilter(".log"));
            if (files != null) {
                List<File> list = Arrays.asList(files);
                // Sorted newest first, so indices 0 to 4 are the five most recently modified
                // files.
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        long t1 = lhs.lastModified();
                        long t2 = rhs.lastModified();
                        return Long.compare(t2, t1);
                    }
                });
                for (File f : list) {
                    Log.d("LOG", "已有日志文件：" + f.getPath());
                }
                // Example: with 7 files, indices 5 and 6, the two oldest, are deleted. A failed
                // delete is only logged.
                for (int i = 5; i < list.size(); i++) {
                    File f = list.get(i);
                    if (f.delete()) {
                        Log.d("LOG", "删除日志文件成功：" + f.getPath());
                    } else {
                        Log.e("LOG", "删除日志文件失败：" + f.getPath());
                    }
                }
            }
        }
    }
}
