/*
 * Delayed task from SplashActivity that opens the guide and finishes the splash, so Back does not
 * return to it.
 */
package com.galvovo.kdhf;

import android.content.Intent;

class SplashJumpToGuide implements Runnable {
	final SplashActivity activity;

	SplashJumpToGuide(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, GuideActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
