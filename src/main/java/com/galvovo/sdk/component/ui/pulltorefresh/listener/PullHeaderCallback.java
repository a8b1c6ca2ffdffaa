package com.galvovo.sdk.component.ui.pulltorefresh.listener;

/**
 * Header side of a pull-to-refresh layout. It receives state changes, the release and the end of a
 * pull.
 */
public interface PullHeaderCallback {

    /**
     * Set the state of the layout
     *
     * @param state the state to set
     */
    void setState(int state);

	void onRelease();

	void onPullEnd();
}
