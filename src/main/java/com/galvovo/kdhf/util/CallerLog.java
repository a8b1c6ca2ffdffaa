/*
 * Writes lines to the Android log; logWithCaller builds its tag and prefix from the calling stack
 * frame.
 */
package com.galvovo.kdhf.util;

import android.util.Log;

/**
 * Debug log lines that name their caller.
 */
public class CallerLog {

	/** Logs msg under the caller's class, with its method, file and line. */
	public static void logWithCaller(String msg) {
		// Index 0 is logWithCaller itself, so index 1 is the method that called it.
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		String cls = caller.getClassName();
		Log.d(cls.substring(cls.lastIndexOf('.') + 1), caller.getMethodName() + "(" + caller.getFileName()
				+ ":" + caller.getLineNumber() + ") " + msg);
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}
}
