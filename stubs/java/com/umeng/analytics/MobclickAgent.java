/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (an outside analytics service): the members
 * the app calls, recording nothing remote. Not part of the app.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onKillProcess(Context context) {
	}
}
