package com.galvovo.kdhf.module.order;

import android.view.View;

/**
 * Click handler for the left button on the detail screen, attached in initView.
 */
class ScrollToFirstClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    ScrollToFirstClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pictureList.smoothScrollToPosition(0);
    }
}
