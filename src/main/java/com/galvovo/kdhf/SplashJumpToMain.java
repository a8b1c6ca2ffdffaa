/*
 * Delayed task from SplashActivity that opens MainActivity and finishes the splash, so Back does
 * not return to it.
 */
package com.galvovo.kdhf;

import android.content.Intent;

class SplashJumpToMain implements Runnable {
	final SplashActivity activity;

	SplashJumpToMain(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
