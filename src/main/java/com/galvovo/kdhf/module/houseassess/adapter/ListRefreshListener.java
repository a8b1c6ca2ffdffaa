package com.galvovo.kdhf.module.houseassess.adapter;

import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;

/**
 * Sends the bean's refresh event to its bound holder.
 */
class ListRefreshListener implements SelectPicBean.OnRefreshCallBack {
    final ListPicAdapter.ListPicViewHolder holder;

    ListRefreshListener(ListPicAdapter.ListPicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRefresh() {
        holder.updateProgress();
    }
}
