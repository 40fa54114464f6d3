/*
 * Writes log lines to one append-mode file and/or to the Android console. The output depends on
 * the level threshold and two switches that the owner sets after construction.
 */
package com.mideto.base.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class LogImpl implements ILog{
    /**
     * Threshold 2 means level 1 (verbose) is dropped and levels 2 to 5 pass; nothing here changes
     * it.
     */
    private int mLevel = 2;
    private boolean isOpen = true;
    /**
     * Both output switches start false, so print writes nothing until setWriteFile or
     * setPrintConsole turns one on.
     */
    private boolean isWriteFile;
    private boolean isPrintConsole;
    private PrintWriter mPrintWriter;

    public LogImpl(String logFilePath){
        try {
            File logFile =new File(logFilePath);
            // The second true enables auto-flush on println, so each file line is flushed as it is
            // written; the FileWriter's true appends to an existing file.
            mPrintWriter = new PrintWriter(new FileWriter(logFile, true), true);
        } catch (IOException e) {
            // On failure mPrintWriter stays null, and printMessage then silently drops file output
            // while console output still works.
            Log.e("LOG", "PrintWriter IOException ");
            e.printStackTrace();
        }
    }

    @Override
    public void print(int logLevel, String tag, String msg) {
        if(logLevel >= mLevel) {
            if(isWriteFile)
                printToFile(logLevel, tag, msg);
            if (isPrintConsole)
                printToConsole(logLevel, tag, msg);
        }
    }

    @Override
    public void close() {
        PrintWriter printWriter = mPrintWriter;
        if (printWriter == null) {
            return;
        }
        // Flush before close so buffered text reaches the file; after close, further println calls
        // on this writer write nothing.
        synchronized (printWriter) {
            printWriter.flush();
            printWriter.close();
        }
    }

    @Override
    public void setWriteFile(boolean isWriteFile){
        this.isWriteFile = isWriteFile;
    }
    @Override
    public void setPrintConsole(boolean isPrintConsole){
        this.isPrintConsole = isPrintConsole;
    }
    @Override
    public boolean isWriteFile(){
        return isWriteFile;
    }
    @Override
    public boolean isPrintConsole(){
        return isPrintConsole;
    }

    private void printToFile(int logLevel, String tag, String msg){
        String log = LogHelper.formatLog(logLevel, tag, msg);
        printMessage(log);
    }

    // 级别：1 verbose, 2 debug, 3 info, 4 warn, 5 error
    private int printToConsole(int logLevel, String tag, String msg) {
        // Levels outside 1 to 5 match no case and print nothing to the console. The return value
        // is always 0.
        switch (logLevel) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
        }
        return 0;
    }

    private void printMessage(String msg) {
        // The lock is on the PrintWriter class, so writes from every LogImpl instance are
        // serialized through one monitor.
        synchronized (PrintWriter.class) {
            if(mPrintWriter != null) {
                mPrintWriter.println(msg);
            }
        }
    }

}
