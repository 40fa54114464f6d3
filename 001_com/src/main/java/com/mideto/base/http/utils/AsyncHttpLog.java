/*
 * Writes Android log lines at five levels, each prefixed with the calling file, line and method,
 * all behind one static on/off switch.
 */
package com.mideto.base.http.utils;

import android.util.Log;

/**
 * 日志相关
 * 
 */
public class AsyncHttpLog {

	private static boolean sIsLogEnable = true;

	public static void d(String tag, String msg) {
		if (sIsLogEnable) {
			Log.d(tag, getStackTraceMsg() + ": " + msg);
		}
	}

	public static void e(String tag, String msg) {
		if (sIsLogEnable) {
			Log.e(tag, getStackTraceMsg() + ": " + msg);
		}
	}

	/**
	 * Index 4 skips the frames for the runtime's stack retrieval, this helper and the logging
	 * method, so the prefix names their caller; with fewer than five frames the prefix is empty,
	 * giving ": msg".
	 */
	private static String getStackTraceMsg() {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		String message = "";
		if (stackTrace != null && stackTrace.length > 4) {
			StackTraceElement ste = stackTrace[4];
			message = ste.getFileName() + "(" + ste.getLineNumber() + ") " + ste.getMethodName();
		}
		return message;
	}

	public static void i(String tag, String msg) {
		if (sIsLogEnable) {
			Log.i(tag, getStackTraceMsg() + ": " + msg);
		}

	}

	public static void v(String tag, String msg) {
		if (sIsLogEnable) {
			Log.v(tag, getStackTraceMsg() + ": " + msg);
		}

	}

	public static void w(String tag, String msg) {
		if (sIsLogEnable) {
			Log.w(tag, getStackTraceMsg() + ": " + msg);
		}
	}

	public static void disableLog() {
		sIsLogEnable = false;
	}

	public static void enableLog() {
		sIsLogEnable = true;
	}
}
