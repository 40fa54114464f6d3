/*
 * Passes command arguments to a native library, loaded when the class initializes, through exec,
 * which stores one static listener that onExecuted later notifies with a return code.
 */
package com.tordenor.ffmpegdemo;

public class FfmpegKit {

    private static ExecutionListener listener;

    public static void exec(String[] commands, ExecutionListener listener) {
        // The listener is a single static field, so each exec call replaces the previous one.
        FfmpegKit.listener = listener;
        run(commands);
    }

    public static void onExecuted(int returnCode) {
        if (null != listener) {
            listener.onFinished(returnCode);
        }
    }

    public interface ExecutionListener {
        void onFinished(int returnCode);
    }

    public static native String configure();

    public static native int run(String[] command);

    static {
        System.loadLibrary("ffmpegDemo");
    }
}
