package com.galvovo.sdk.component.ui.pulltorefresh.listener;

/**
 * Told when a pull layout's scroll begins and when it ends.
 */
public interface PullScrollCallback {

	void onScrollStart();

	void onScrollEnd();
}
