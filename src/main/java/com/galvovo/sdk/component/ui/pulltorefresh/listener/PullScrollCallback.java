package com.galvovo.sdk.component.ui.pulltorefresh.listener;

/**
 * Told when a pull-up asks for more and when a pull-down asks for a refresh.
 */
public interface PullScrollCallback {

	void onLoadMore();

	void onRefresh();
}
