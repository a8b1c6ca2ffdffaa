/*
 * Handles a tap on the order list's no-network view: it hides that view, resets paging to page 1
 * and starts the list's pull-to-refresh again.
 */
package com.galvovo.kdhf.module.order;

import android.view.View;

class NoNetClickListener implements View.OnClickListener {

    final OrderFragment fragment;

    NoNetClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.noNetView.setVisibility(View.GONE);
        this.fragment.page = 1;
        this.fragment.listView.startRefresh(true, true, 500L);
    }
}
