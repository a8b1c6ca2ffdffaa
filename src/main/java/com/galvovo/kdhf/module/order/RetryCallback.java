/*
 * Retry action for the error popup from OrderDetailActivity.showError: it sends the detail request
 * again through initListener.
 */
package com.galvovo.kdhf.module.order;

import com.galvovo.kdhf.util.PopupHelper;

class RetryCallback implements PopupHelper.PopupClickListener {

    final OrderDetailActivity activity;

    RetryCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.initListener();
    }
}
