package com.galvovo.kdhf.module.houseassess.adapter;

import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;

/**
 * Sends the bean's refresh event to the holder it is bound to while that holder still shows it.
 */
class PicRefreshListener implements SelectPicBean.OnRefreshCallBack {
    final UploadPicAdapter.UploadPicViewHolder holder;
    final SelectPicBean bean;

    PicRefreshListener(UploadPicAdapter.UploadPicViewHolder holder, SelectPicBean bean) {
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
