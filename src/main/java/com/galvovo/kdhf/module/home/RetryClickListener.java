/*
 * Retry handler for the home page's no-network view: it hides the view and sends the home index
 * request again; a new failure shows the view again.
 */
package com.galvovo.kdhf.module.home;

import android.view.View;

/**
 * 没网情况下，点击重试
 */
class RetryClickListener implements View.OnClickListener {

    final HomePageFragment fragment;

    RetryClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.noNetView.setVisibility(View.GONE);
        this.fragment.requestHomeIndex();
    }
}
