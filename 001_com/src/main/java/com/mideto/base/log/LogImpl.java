/*
 * Writes log lines to one file and/or to the Android console, under two switches that both start
 * off false. Nothing is emitted until a caller enables one of them. print filters by a minimum
 * level, then sends the message to printToFile, which formats it through LogHelper.formatLog. It
 * also sends it to printToConsole, which passes the raw tag and message to android.util.Log.
 */
package com.mideto.base.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class LogImpl implements ILog {
    /**
     * This stays null when the constructor could not open the file, and printMessage then silently
     * drops file output.
     */
    private PrintWriter mPrintWriter;

    // Lowest level that is printed (2 = debug)
    private int mLevel = 2;

    private boolean isWriteFile;
    private boolean isPrintConsole;
    private boolean isOpen = true;

    public LogImpl(String logFileName) {
        try {
            final File logFile = new File(logFileName);
            // The file is opened in append mode, so reopening the same file on the same day adds
            // to it. Autoflush makes each println reach the file at once.
            mPrintWriter = new PrintWriter(new FileWriter(logFile, true), true);
        } catch (IOException e) {
            Log.e("LOG", "PrintWriter IOException ");
            e.printStackTrace();
        }
    }

    private void printMessage(String msg) {
        // Serializes file writes from different threads so their lines do not interleave.
        synchronized (PrintWriter.class) {
            if (mPrintWriter != null) {
                mPrintWriter.println(msg);
            }
        }
    }

    /**
     * Levels outside 1 to 5 produce no console output, and the return value is always 0.
     */
    private int printToConsole(int level, String tag, String msg) {
        if (level == 2) {
            Log.d(tag, msg);
        } else if (level == 1) {
            Log.v(tag, msg);
        } else if (level == 3) {
            Log.i(tag, msg);
        } else if (level == 4) {
            Log.w(tag, msg);
        } else if (level == 5) {
            Log.e(tag, msg);
        }

        return 0;
    }

    /**
     * 关闭log打印流
     */
    @Override
    public void close() {
        // The field is read once so that the null check and the locked flush and close all act on
        // the same writer.
        PrintWriter writer = mPrintWriter;
        if (writer == null) {
            return;
        }
        synchronized (writer) {
            writer.flush();
            writer.close();
        }
    }

    @Override
    public void print(int level, String tag, String msg) {
        // With the minimum at 2, verbose calls (level 1) are dropped before either destination is
        // checked.
        if (level >= mLevel) {
            if (isWriteFile) {
                printToFile(level, tag, msg);
            }
            if (isPrintConsole) {
                printToConsole(level, tag, msg);
            }
        }
    }

    private void printToFile(int level, String tag, String msg) {
        String date = LogHelper.formatLog(level, tag, msg);
        printMessage(date);
    }

    @Override
    public boolean isPrintConsole() {
        return isPrintConsole;
    }

    @Override
    public boolean isWriteFile() {
        return isWriteFile;
    }

    @Override
    public void setPrintConsole(boolean isPrintConsole) {
        this.isPrintConsole = isPrintConsole;
    }

    @Override
    public void setWriteFile(boolean isWriteFile) {
        this.isWriteFile = isWriteFile;
    }
}
