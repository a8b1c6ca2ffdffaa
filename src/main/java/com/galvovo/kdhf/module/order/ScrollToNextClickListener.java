package com.galvovo.kdhf.module.order;

import android.view.View;

/**
 * Click handler for the right button on the detail screen. It acts only while the layout manager's
 * value is within the adapter's item range, and scrolls to the next item, or to the last one when
 * that is the last visible.
 */
class ScrollToNextClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    ScrollToNextClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = this.activity.layoutManager.findLastVisibleItemPosition();
        if(position <= this.activity.pictureAdapter.getItemCount() - 1) {
            this.activity.pictureList.smoothScrollToPosition(Math.min(position + 1, this.activity.pictureAdapter.getItemCount() - 1));
        }
    }
}
