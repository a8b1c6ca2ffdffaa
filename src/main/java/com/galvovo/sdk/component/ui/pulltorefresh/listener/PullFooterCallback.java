package com.galvovo.sdk.component.ui.pulltorefresh.listener;

/**
 * Footer side of a pull-to-refresh layout. It is told when a pull starts and when refresh runs,
 * and it exposes its bottom margin.
 */
public interface PullFooterCallback {

    void onPullStart();

    void onRefresh();

    /**
     * Set the view layout's bottom margin
     *
     * @param margin the bottom margin of the view
     */
    void setBottomMargin(int margin);

    /**
     * Get the view layout's bottom margin
     *
     * @return the bottom margin of the view
     */
    int getBottomMargin();

    /**
     * Set the state of the layout
     *
     * @param state the state to set
     */
    void setState(int state);
}
