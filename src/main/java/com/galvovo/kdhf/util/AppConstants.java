/*
 * Static app-wide values plus saveUserStatus, which writes username, uid and sessionid to the kdhf
 * preferences, where ConfigManager.isLoggedIn later finds the session id.
 */
package com.galvovo.kdhf.util;

import android.content.Context;

import com.galvovo.kdhf.module.login.bean.UserInfoBean;

public class AppConstants {

	/** Sent with every request as appCompany. */
	public static String appCompany = "kdhf";

	/** Pref key of the int kept in networkType. */
	public static final String networkTypeKey = "networkType";

	public static int networkType;

	/** Keeps the session of a user who just logged in, so that the next requests carry it. */
	public static void saveUserStatus(Context context, UserInfoBean bean) {
		PrefsHelper prefs = PrefsHelper.getInstance(context);
		// Three separate applies; a null getter result removes that key instead of storing it.
		prefs.putString("username", bean.getUsername());
		prefs.putString("uid", bean.getUid());
		prefs.putString("sessionid", bean.getSessionid());
	}
}
