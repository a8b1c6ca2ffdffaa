/*
 * A LinearLayout holding one state TextView whose height PullToRefreshListView sets during a pull.
 * The height starts at 0 so the header is hidden. onRelease holds it at refreshHeight with the
 * refreshing text, and onPullEnd collapses it to 0 with the normal text.
 */
package com.galvovo.sdk.component.ui.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.kdhf.R;
import com.galvovo.sdk.component.ui.pulltorefresh.listener.PullHeaderCallback;

/**
 * Header row of PullToRefreshListView: a state text whose height follows the pull, 0 at rest.
 */
class PullHeaderView extends LinearLayout implements PullHeaderCallback {
    private final TextView content;
    /**
     * Height kept while refreshing; the list passes its 50 dp pull distance.
     */
    private final int refreshHeight;

    PullHeaderView(Context context, int refreshHeight) {
        super(context);
        this.refreshHeight = refreshHeight;
        content = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_pull_state, this, false);
        // An explicit height of 0 replaces the inflated height, so the header row shows nothing
        // until pulled.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(PullToRefreshListView.STATE_NORMAL);
    }

    int getVisibleHeight() {
        // Reads the height last set through the params, not the measured height, so it is current
        // right after a set, before layout runs.
        return content.getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        // Clamped at 0 so an upward move cannot make the height negative. requestLayout is needed
        // because only the params object is changed.
        content.getLayoutParams().height = Math.max(height, 0);
        content.requestLayout();
    }

    @Override
    public void setState(int state) {
        // READY and REFRESHING have their own texts, and every other state shows the pull-down
        // prompt.
        if (state == PullToRefreshListView.STATE_READY) {
            content.setText("松开刷新");
        } else if (state == PullToRefreshListView.STATE_REFRESHING) {
            content.setText("正在刷新...");
        } else {
            content.setText("下拉刷新");
        }
    }

    @Override
    public void onRelease() {
        setVisibleHeight(refreshHeight);
        setState(PullToRefreshListView.STATE_REFRESHING);
    }

    @Override
    public void onPullEnd() {
        setVisibleHeight(0);
        setState(PullToRefreshListView.STATE_NORMAL);
    }
}
