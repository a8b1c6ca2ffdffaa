/*
 * Handles taps in the upload grid: it stores the tapped item in selectedPic and, for take-photo or
 * add tiles only, opens TakePhotoActivity with request code 1000 unless the limit is reached.
 */
package com.galvovo.kdhf.uploadFiles;

import android.content.Intent;

import com.galvovo.kdhf.module.houseassess.adapter.ClickableBaseAdapter;
import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;

class SelectPicCallback implements ClickableBaseAdapter.OnItemClickListener {

    final UpLoadPictureActivity activity;

    SelectPicCallback(UpLoadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object obj, int i) {
        activity.selectedPic = (SelectPicBean) obj;
        if (activity.selectedPic.getType() != SelectPicBean.Type_TakePhoto && activity.selectedPic.getType() != SelectPicBean.Type_Add) {
            return;
        }
        // The minus one discounts the action tile: with maxPictures 3, one add tile plus three
        // pictures gives 4 - 1 = 3 and blocks another pick.
        if (activity.adapter.getCount() - 1 == activity.maxPictures) {
            activity.showToast("已超过图片上传个数");
        } else {
            Intent intent = new Intent(activity, com.galvovo.kdhf.uploadFiles.TakePhotoActivity.class);
            activity.startActivityForResult(intent, 1000);
        }
    }
}
