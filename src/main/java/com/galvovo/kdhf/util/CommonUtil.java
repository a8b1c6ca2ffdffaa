/*
 * Static helpers for screens: hiding the soft keyboard, checking connectivity, and sending a user
 * to login or registration. navigateToLogin routes only on the saved Uname and uses Rname just for
 * the displayed tag; every branch starts its activity from the given context with NEW_TASK and
 * CLEAR_TOP.
 */
package com.galvovo.kdhf.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.module.login.LoginActivity;
import com.galvovo.kdhf.module.login.RegisterPhoneActivity;

public class CommonUtil {

	/** The URL to request: the given one. */
	public static String passThrough(String url) {
		// Returns its argument as it is, null included.
		return url;
	}

	/**
	 * With no focused view there is no window token to hand over, so nothing is hidden.
	 */
	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * False with no active network and also while it is still connecting.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Opens login for the saved user, or registration when no phone number is saved.
	 */
	public static void navigateToLogin(Context context) {
		String rname = PrefsHelper.getInstance(context).getString("Rname");
		String Uname = PrefsHelper.getInstance(context).getString("Uname");
		// A missing or invalid saved phone number leads to registration instead of login.
		if(StringUtils.isEmpty(Uname) || !StringUtils.isPhoneNumber(Uname)){
			Intent intent = new Intent(context,RegisterPhoneActivity.class);
			// If the target already runs in the task, CLEAR_TOP closes the activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// NEW_TASK is needed because context need not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else{
			// The "tag" extra carries the saved Rname when present, otherwise the masked phone
			// number.
			if(!StringUtils.isEmpty(rname)){
				Intent intent = new Intent(context,LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("tag", rname);
				// Both login branches pass the unmasked number as phone, whatever tag shows.
				intent.putExtra("phone", Uname);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context,LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("tag", StringUtils.maskPhone(Uname));
				intent.putExtra("phone", Uname);
				context.startActivity(intent);
			}
		}
	}
}
