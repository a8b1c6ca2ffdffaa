/*
 * A ListView that turns raw vertical finger movement in onTouchEvent into header height on a
 * pull-down at the top, or into footer bottom margin on a pull-up at the bottom. On up or cancel,
 * onRelease decides whether the pull went far enough to start a refresh or a load. The refreshing
 * and loading flags block another pull of the same kind until completeRefresh clears both. One
 * PullScrollCallback receives onRefresh and onLoadMore.
 */
package com.galvovo.sdk.component.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.sdk.component.ui.pulltorefresh.listener.PullScrollCallback;

/**
 * ListView with one header row for pull-down refresh and, while load-more is enabled, a footer
 * row for pull-up load-more. A pull past 50 dp and released calls onRefresh (pull-down) or
 * onLoadMore (pull-up); completeRefresh ends both. The header row is always there, so data
 * rows start at position 1.
 */
public class PullToRefreshListView extends ListView {
    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_REFRESHING = 2;

    private final PullHeaderView header;
    private final PullFooterView footer;
    /**
     * Pull threshold in pixels, converted from 50 dp. A pull must be strictly greater than it to
     * trigger.
     */
    private final int pullDistance;
    private PullScrollCallback listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean refreshing;
    private boolean loading;
    /**
     * Raw Y of the previous touch event, or -1 when no gesture is tracked. It is reset on up or
     * cancel, so the first event after that yields no step.
     */
    private float lastY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = DensityUtils.dp2px(context, 50);
        header = new PullHeaderView(context, pullDistance);
        footer = new PullFooterView(context);
        // Added as a non-selectable header with no data object.
        addHeaderView(header, null, false);
    }

    public void setOnPullToRefreshListener(PullScrollCallback listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Removing first keeps the footer from being added twice when load is enabled again.
        removeFooterView(footer);
        if (enable) {
            addFooterView(footer, null, false);
        }
    }

    /**
     * Starts a refresh as if pulled: shows the header refreshing when showHeader, and calls
     * onRefresh after delayMs when notify.
     */
    public void startRefresh(boolean showHeader, boolean notify, long delayMs) {
        refreshing = true;
        if (showHeader) {
            // Holds the header at the pull distance and shows the refreshing text.
            header.onRelease();
        }
        if (notify) {
            // notifyRefresh checks the listener only when it runs, so a listener set during the
            // delay is still called.
            postDelayed(this::notifyRefresh, delayMs);
        }
    }

    /**
     * Ends refresh and load together: the header collapses and the footer text resets. The
     * footer's margin is already 0 from its onRefresh.
     */
    public void completeRefresh() {
        refreshing = false;
        loading = false;
        header.onPullEnd();
        footer.setState(STATE_NORMAL);
    }

    private void notifyRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastY = -1;
            onRelease();
        } else {
            // Half of the finger movement is applied, so a 200 px drag changes the height by 100
            // px. On DOWN, or with no previous point, the step is 0.
            int dy = lastY < 0 || action == MotionEvent.ACTION_DOWN ? 0 : (int) (ev.getRawY() - lastY) / 2;
            lastY = ev.getRawY();
            // A header pull needs the header row in view and either an already open header or a
            // downward move. A move up while the header is open therefore shrinks it.
            if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                    && (header.getVisibleHeight() > 0 || dy > 0)) {
                header.setVisibleHeight(header.getVisibleHeight() + dy);
                // For example, with a 150 px pull distance a height of 151 shows the ready text
                // and 150 does not.
                header.setState(header.getVisibleHeight() > pullDistance ? STATE_READY : STATE_NORMAL);
            } else if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1
                    && (footer.getBottomMargin() > 0 || dy < 0)) {
                // A footer pull starting from a 0 margin resets the footer text first.
                if (footer.getBottomMargin() == 0) {
                    footer.onPullStart();
                }
                // dy is negative when pulling up, so subtracting it grows the margin.
                footer.setBottomMargin(footer.getBottomMargin() - dy);
                footer.setState(footer.getBottomMargin() > pullDistance ? STATE_READY : STATE_NORMAL);
            }
        }
        // The event still goes to ListView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    private void onRelease() {
        // A header at or below the threshold snaps closed without calling onRefresh.
        if (!refreshing && header.getVisibleHeight() > 0) {
            if (header.getVisibleHeight() > pullDistance) {
                // refreshing is set before notifyRefresh, so a listener that calls completeRefresh
                // right away still leaves the view reset.
                refreshing = true;
                header.onRelease();
                notifyRefresh();
            } else {
                header.onPullEnd();
            }
        }
        if (!loading && footer.getBottomMargin() > 0) {
            if (footer.getBottomMargin() > pullDistance) {
                loading = true;
                footer.onRefresh();
                if (listener != null) {
                    listener.onLoadMore();
                }
            } else {
                // A short pull-up returns the footer margin to 0 without calling onLoadMore.
                footer.setBottomMargin(0);
            }
        }
    }
}
