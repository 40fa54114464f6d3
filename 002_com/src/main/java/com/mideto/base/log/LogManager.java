/*
 * Static facade for app logging: each v/d/i/w/e call goes through printLog, which forwards the
 * message to every ILog in sLogMap. When the calendar day changes, printLog first swaps in a new
 * file logger and trims old files. Loading the class installs the crash handler, opens today's log
 * file and keeps only the five newest .log files. Crash reports are formatted into one block and
 * logged at error level under tag "crash". Helpers list log files by modification time, store a
 * crash file path in SharedPreferences and look up the process name used in file names.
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
import java.util.List;
import java.util.Map;

public class LogManager {

    /**
     * Holds a single entry under key "log". The print, console and file toggles all iterate every
     * entry, so any added logger would receive the same calls.
     */
    private static final Map<String, ILog> sLogMap = new HashMap<>();
    /**
     * Day-of-month at which the current file logger was created; isAnotherDay compares against it.
     */
    private static int logDay;
    private static final String APP_INFO_NAME = "DeviceInfo.txt";
    static {
        // Runs once, on first use of the class. The crash handler is set up before the first
        // logger exists, then history is trimmed after today's file has been opened.
        CrashHandler.getInstance().init(ContextManager.getContext());
        initLogInstance();
        clearHistory();
    }

    /**
     * The old logger is closed before the new one is opened. Its write and console flags are then
     * copied, so toggles set earlier survive the daily swap. A brand-new instance would otherwise
     * start with both outputs off.
     */
    private static void initLogInstance() {
        ILog oldLogInstance = sLogMap.get("log");
        if(oldLogInstance != null){
            oldLogInstance.close();
        }
        // This is recorded before the path is built, so the day stored here and the date in the
        // file name are read from the clock at nearly the same moment.
        logDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String logFile = getLogPath();
        ILog logInstance = new LogImpl(logFile);
        if(oldLogInstance != null){
            logInstance.setWriteFile(oldLogInstance.isWriteFile());
            logInstance.setPrintConsole(oldLogInstance.isPrintConsole());
        }
        sLogMap.put("log", logInstance);
    }

    // 保留最新的5个日志文件
    private static void clearHistory(){
        File logFilePath = getLogFilePath();
        if(logFilePath.exists()){
            FileFilter fileFilter = new FileFilter(".log");
            File[] files = logFilePath.listFiles(fileFilter);
            if(files != null) {
                // Arrays.asList gives a fixed-size list backed by the array, which sorting in
                // place can still reorder.
                List<File> fileList = Arrays.asList(files);
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        long timeO1 = o1.lastModified();
                        long timeO2 = o2.lastModified();
                        // Reversed arguments sort newest first, so indexes 0 to 4 are the five
                        // most recent files.
                        return Long.compare(timeO2, timeO1);
                    }
                });
                for(File file : fileList){
                    Log.d("LOG", "已有日志文件：" + file.getPath());
                }
                // Example: with 7 files, indexes 5 and 6 (the two oldest) are deleted. With 5 or
                // fewer files the loop body never runs.
                for (int i = 5; i < fileList.size(); i++) {
                    File file = fileList.get(i);
                    boolean result = file.delete();
                    if(result){
                        Log.d("LOG", "删除日志文件成功：" + file.getPath());
                    }else{
                        Log.e("LOG", "删除日志文件失败：" + file.getPath());
                    }
                }
            }
        }
    }

    public static int v(String tag, String msg) {
        return printLog(1, tag, msg);
    }

    public static int d(String tag, String msg) {
        return printLog(2, tag, msg);
    }

    public static int i(String tag, String msg) {
        return printLog(3, tag, msg);
    }

    public static int w(String tag, String msg) {
        return printLog(4, tag, msg);
    }

    public static int e(String tag, String msg) {
        return printLog(5, tag, msg);
    }

    /**
     * Synchronized so that the day check, the logger swap and the forwarding cannot interleave
     * between threads. A null msg is skipped entirely, and the return value is always 0.
     */
    private static synchronized int printLog(int logLevel, String tag, String msg) {
        if(msg != null) {
            if(isAnotherDay()){
                // 跨天重新初始化log instance
                Log.d("LOG", "跨天，重新初始化log实例");
                initLogInstance();
                clearHistory();
            }
            for (Map.Entry<String, ILog> entry : sLogMap.entrySet()) {
                entry.getValue().print(logLevel, tag, msg);
            }
        }
        return 0;
    }

    /**
     * Only the DAY_OF_MONTH field is compared; for example, a logDay of 31 and a current day of 1
     * returns true.
     */
    private static boolean isAnotherDay(){
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return logDay != currentDay;
    }

    /**
     * Builds a block with start and end banners, a timestamp, pid|tid and the calling frame,
     * followed by the full trace. It logs the block at level 5 and returns true in every case.
     */
    public static boolean writeExceptionToFile(Throwable throwable) {
        StringBuilder buffer = new StringBuilder();

        //写日志
        buffer.append("\n=================================CRASH START==================================\n");
        String time = getFormatTime("yyyy-MM-dd HH:mm:ss.SSS");
        buffer.append(time)
                .append(" ")
                .append(android.os.Process.myPid()).append("|").append(android.os.Process.myTid())
                .append("[").append(getMethodName()).append("] ");//获得堆栈方法信息

        buffer.append(getExecptionInfo(throwable));

        buffer.append("===================================CRASH END==================================");
        // This console line is emitted through Log.d whatever the console switch of the loggers
        // is.
        Log.d("LOG", "writeExceptionToFile --> " + buffer);

        printLog(5, "crash", buffer.toString());
        return true;
    }

    /**
     * 获取缓存的crash文件
     */
    public static File getCrashFile(){
        // Reads the path stored by cacheCrashFile from preferences named after the package.
        SharedPreferences spf = ContextManager.getContext()
                .getSharedPreferences(ContextManager.getContext().getPackageName(),Context.MODE_PRIVATE);
        String fileName = spf.getString(CRASH_FILE, "");

        return new File(fileName);
    }

    public static void cacheCrashFile(String fileName) {
        SharedPreferences spf = ContextManager.getContext()
                .getSharedPreferences(ContextManager.getContext().getPackageName(),Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread.
        spf.edit().putString(CRASH_FILE, fileName).commit();
    }

    private static final String CRASH_FILE= "crash_file";

    /**
     * Prints the throwable's full trace, then prints each cause in the chain again as its own
     * trace, all into one string.
     */
    public static String getExecptionInfo(Throwable throwable){
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();

        return stringWriter.toString();
    }

    private static String getFormatTime(String pattern) {
        // A new formatter per call, using the default locale and time zone.
        final SimpleDateFormat df = new SimpleDateFormat(pattern);
        final String time = df.format(System.currentTimeMillis());
        return time;
    }

    /**
     * @param enable Enable log output
     */
    public static void printConsole(boolean enable){
        for (Map.Entry<String, ILog> entry : sLogMap.entrySet()) {
            entry.getValue().setPrintConsole(enable);
        }
    }

    /**
     * Writes the log data to the file
     *
     * @param enable Enable write log to file
     */
    public static void writeFile(boolean enable) {
        for (Map.Entry<String, ILog> entry : sLogMap.entrySet()) {
            entry.getValue().setWriteFile(enable);
        }
    }

    /**
     * With asc true the list runs oldest first, otherwise newest first. A missing or unlistable
     * directory yields an empty ArrayList, while the sorted result is the fixed-size list from
     * Arrays.asList.
     */
    public static List<File> getLogFiles(final boolean asc){
        File logFilePath = getLogFilePath();
        if(logFilePath.exists()){
            FileFilter fileFilter = new FileFilter(".log");
            File[] files = logFilePath.listFiles(fileFilter);
            if(files != null) {
                List<File> fileList = Arrays.asList(files);
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        long timeO1 = o1.lastModified();
                        long timeO2 = o2.lastModified();
                        return asc ? Long.compare(timeO1, timeO2) : Long.compare(timeO2, timeO1);
                    }
                });
                return fileList;
            }
        }
        return new ArrayList<File>();
    }

    private static String getLogPath(){
        File logFilePath = getLogFilePath();
        String logPath = logFilePath.getPath();
        // Produces the form dir/processName_yyyy-MM-dd.log. If getProcessName returns null, the
        // string concatenation inserts the text "null".
        return logPath + File.separator + getProcessName(ContextManager.getContext()) + new SimpleDateFormat("_yyyy-MM-dd").format(new Date()) + ".log";
    }

    public static File getLogFilePath() {
        return LogHelper.getCacheDirectory(ContextManager.getContext(), "log");
    }

    private static String getMethodName() {
        // Index 0 is getMethodName itself, so index 1 is its caller; called from
        // writeExceptionToFile, this yields that method's file and method name.
        StackTraceElement[] sts = new Throwable().getStackTrace();
        String fileName = sts[1].getFileName();
        String className = sts[1].getMethodName();
        return fileName + "->" + className;
    }

    /**
     * Finds this pid among the running app processes. It returns null if the service or the list
     * is unavailable, or if no entry matches.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if(am == null) return null;
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if(runningApps == null) return null;

        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

}
