/*
 * Every getInstance call builds a new wrapper on the application context, but all wrappers read
 * and write the same private kdhf preferences file.
 */
package com.galvovo.kdhf.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences.
 */
public class PrefsHelper {

	private final SharedPreferences prefs;

	private PrefsHelper(Context context) {
		prefs = context.getSharedPreferences("kdhf", Context.MODE_PRIVATE);
	}

	public static PrefsHelper getInstance(Context context) {
		return new PrefsHelper(context.getApplicationContext());
	}

	/** The value, or "" when there is none. */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	/** A null value removes the key. */
	public void putString(String key, String value) {
		// apply updates memory at once and disk in the background, so a following getString
		// already sees the value.
		prefs.edit().putString(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}
}
