/*
 * Closes the order detail screen by finishing its activity when the title bar's back button is
 * tapped.
 */
package com.galvovo.kdhf.module.order;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    BackClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
