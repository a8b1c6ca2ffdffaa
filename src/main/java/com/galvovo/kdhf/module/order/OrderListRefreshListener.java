package com.galvovo.kdhf.module.order;

import com.galvovo.sdk.component.ui.pulltorefresh.listener.PullScrollCallback;

/**
 * onLoadMore increments page and then loads that page. onRefresh reloads from page 1.
 * OrderListCallback steps page back by one on failure.
 */
class OrderListRefreshListener implements PullScrollCallback {

    final OrderFragment fragment;

    OrderListRefreshListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ++this.fragment.page;
        this.fragment.loadOrders(this.fragment.page);
    }

    @Override
    public void onRefresh() {
        this.fragment.page = 1;
        this.fragment.loadOrders(this.fragment.page);
    }
}
