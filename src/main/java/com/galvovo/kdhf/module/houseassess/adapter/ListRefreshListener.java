package com.galvovo.kdhf.module.houseassess.adapter;

import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;

/**
 * Sends the bean's refresh event to its bound holder while that holder still shows the bean.
 */
class ListRefreshListener implements SelectPicBean.OnRefreshCallBack {
    final ListPicAdapter.ListPicViewHolder holder;
    final SelectPicBean bean;

    ListRefreshListener(ListPicAdapter.ListPicViewHolder holder, SelectPicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onRefresh() {
        // A recycled holder may show another bean by now.
        if (holder.bean == bean) {
            holder.updateProgress();
        }
    }
}
