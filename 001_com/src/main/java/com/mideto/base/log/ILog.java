package com.mideto.base.log;

/**
 * One log output (a day's log file with its console echo) that LogManager fans each line out to.
 */
public interface ILog {

    void print(int level, String tag, String msg);

    void close();

    boolean isPrintConsole();

    boolean isWriteFile();

    void setPrintConsole(boolean isPrintConsole);

    void setWriteFile(boolean isWriteFile);
}
