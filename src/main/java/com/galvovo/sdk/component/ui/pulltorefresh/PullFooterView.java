/*
 * A LinearLayout holding one inflated state TextView. PullToRefreshListView drives it through
 * PullFooterCallback: it grows the text's bottom margin while the user pulls up and switches the
 * text among the normal, ready and loading prompts.
 */
package com.galvovo.sdk.component.ui.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.kdhf.R;
import com.galvovo.sdk.component.ui.pulltorefresh.listener.PullFooterCallback;

/**
 * Footer row of PullToRefreshListView: a state text whose bottom margin grows with a pull-up.
 */
class PullFooterView extends LinearLayout implements PullFooterCallback {
    private final TextView content;

    PullFooterView(Context context) {
        super(context);
        // Inflated with this as the parent but not attached, so the params are
        // LinearLayout.LayoutParams and the casts in setBottomMargin and getBottomMargin hold.
        content = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_pull_state, this, false);
        addView(content);
        setState(PullToRefreshListView.STATE_NORMAL);
    }

    @Override
    public void onPullStart() {
        setState(PullToRefreshListView.STATE_NORMAL);
    }

    @Override
    public void onRefresh() {
        // Drops the pull margin, so the loading text sits at rest while loading runs.
        setBottomMargin(0);
        setState(PullToRefreshListView.STATE_REFRESHING);
    }

    @Override
    public void setBottomMargin(int margin) {
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        // Negative margins clamp to 0. getBottomMargin therefore never goes below 0, and the
        // list's "> 0" checks mean a pull-up is in progress.
        params.bottomMargin = Math.max(margin, 0);
        content.setLayoutParams(params);
    }

    @Override
    public int getBottomMargin() {
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    @Override
    public void setState(int state) {
        // Any state other than READY and REFRESHING, NORMAL included, shows the pull-up prompt.
        if (state == PullToRefreshListView.STATE_READY) {
            content.setText("松开加载更多");
        } else if (state == PullToRefreshListView.STATE_REFRESHING) {
            content.setText("正在加载...");
        } else {
            content.setText("上拉加载更多");
        }
    }
}
