package com.mideto.base.log;

import android.content.Context;
import android.util.Log;

/**
 * Catches uncaught exceptions of any thread, writes them to the log file through LogManager,
 * remembers that file as the last crash file, then hands the exception on to the handler that was
 * installed before (which ends the process as usual).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs this handler once; later calls only update the context.
     */
    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) {
            return;
        }
        mDefaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            LogManager.writeExceptionToFile(throwable);
            if (mContext != null) {
                java.util.List<java.io.File> files = LogManager.getLogFiles(false);
                if (files != null && !files.isEmpty()) {
                    LogManager.cacheCrashFile(files.get(0).getAbsolutePath());
                }
            }
        } catch (Throwable e) {
            Log.e("CrashHandler", "writing the crash failed", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
