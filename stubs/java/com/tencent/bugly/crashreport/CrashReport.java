/*
 * Stand-in for the Bugly SDK's CrashReport (an outside crash-report service): the member the app
 * calls, reporting nothing. Not part of the app.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

	public static void initCrashReport(Context context) {
	}
}
