package com.galvovo.kdhf.module.houseassess.adapter;

import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;

/**
 * Sends the bean's refresh event to the holder it is bound to.
 */
class PicRefreshListener implements SelectPicBean.OnRefreshCallBack {
    final UploadPicAdapter.UploadPicViewHolder holder;

    PicRefreshListener(UploadPicAdapter.UploadPicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRefresh() {
        holder.updateProgress();
    }
}
