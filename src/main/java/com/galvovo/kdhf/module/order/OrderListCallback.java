/*
 * Applies order list replies to OrderFragment's shared state. On success it replaces orderItems
 * when page is 1 or appends otherwise, enables load-more only if the reply filled a page, shows
 * the no-record view when nothing is listed, and notifies the adapter. On failure it steps page
 * back by one and may show the no-network view.
 */
package com.galvovo.kdhf.module.order;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.module.order.bean.GetMyOrdersResponseBean;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class OrderListCallback implements HttpCallback {

    final OrderFragment fragment;

    OrderListCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ErrorInfo error) {
        this.fragment.listView.completeRefresh();
        // Undoes the increment from onLoadMore, so a failed load of page 3 leaves page at 2 and
        // the next load-more asks for page 3 again.
        this.fragment.page -= 1;
        DialogUtils.showToast(this.fragment.getActivity(), error.getMessage());
        // The code is compared as text. A "-2" code, or a list that already has items, skips the
        // no-network view.
        if(!"-2".equals(error.getCode() + "") && this.fragment.listAdapter.getCount() == 0) {
            this.fragment.showNoNetView();
        }

    }

    @Override
    public void onSuccess(String body) {
        this.fragment.listView.completeRefresh();
        this.fragment.responseBean = DensityUtils.fromJson(body, GetMyOrdersResponseBean.class);
        // If the parse yields null or there is no item list, nothing changes beyond ending the
        // refresh animation.
        if(this.fragment.responseBean != null && this.fragment.responseBean.getItem() != null) {
            if(this.fragment.page == 1) {
                this.fragment.orderItems.clear();
                this.fragment.orderItems.addAll(this.fragment.responseBean.getItem());
            } else {
                this.fragment.orderItems.addAll(this.fragment.responseBean.getItem());
            }

            // With pageSize 10, a reply of 7 items turns load-more off and a reply of 10 keeps it
            // on.
            if(this.fragment.responseBean.getItem().size() < this.fragment.pageSize) {
                this.fragment.listView.setPullLoadEnable(false);
            } else {
                this.fragment.listView.setPullLoadEnable(true);
            }

            if(this.fragment.listAdapter.getCount() == 0) {
                this.fragment.showNoRecordView();
            }

            this.fragment.listAdapter.notifyDataSetChanged();
        }

    }
}
