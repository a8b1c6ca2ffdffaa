/*
 * Handles taps on the detail screen's picture strip. The tapped item is stored in the activity's
 * selectedPic. Only Add and TakePhoto items open UpLoadPictureActivity, passing the order id, so
 * taps on uploaded pictures do nothing further. contentTag must be a SelectPicBean, or the cast
 * throws.
 */
package com.galvovo.kdhf.module.order;

import android.content.Intent;

import com.galvovo.kdhf.module.houseassess.adapter.UploadPicAdapter;
import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;
import com.galvovo.kdhf.uploadFiles.UpLoadPictureActivity;

class PicSelectListener implements UploadPicAdapter.OnPicClickListener {

    final OrderDetailActivity activity;

    PicSelectListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object contentTag, int position) {
        this.activity.selectedPic = (SelectPicBean)contentTag;
        if(this.activity.selectedPic.getType() == SelectPicBean.Type_TakePhoto || this.activity.selectedPic.getType() == SelectPicBean.Type_Add) {
            Intent intent = new Intent(this.activity, UpLoadPictureActivity.class);
            intent.putExtra("orderId", this.activity.orderId);
            this.activity.startActivity(intent);
        }

    }
}
