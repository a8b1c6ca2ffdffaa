/*
 * Handles the reply to the picture-list request sent by UpLoadPictureActivity.initListener by
 * filling the activity's title, notice, picture limit and grid adapter. On failure it hides the
 * upload button and shows a retry popup whose button calls initListener again. On success it seeds
 * the grid with one action tile followed by any pictures the server already holds, then shows the
 * upload button.
 */
package com.galvovo.kdhf.uploadFiles;

import android.view.View;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;
import com.galvovo.kdhf.net.bean.GetPicListResponseBean;
import com.galvovo.kdhf.net.bean.PicInfo;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class PicListCallback implements HttpCallback {

    final UpLoadPictureActivity activity;

    PicListCallback(UpLoadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        // Uploading stays hidden until a list load succeeds.
        activity.uploadButton.setVisibility(View.INVISIBLE);
        DialogUtils.dismissProgressDialog();
        activity.showToast(errorInfo.getMessage());
        activity.showRetryDialog(errorInfo, PopupHelper.noConnectStyleTag);
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissProgressDialog();

        GetPicListResponseBean getPicListResponseBean =
                DensityUtils.fromJson(result, GetPicListResponseBean.class);
        // A null parse result leaves the title and notice untouched but still goes into the
        // empty-list branch below.
        if (getPicListResponseBean != null) {
            activity.titleView.setTitle(getPicListResponseBean.getTitle());
            activity.tipText.setText(getPicListResponseBean.getNotice());
        }
        // With no pictures on the server the grid starts with a single take-photo tile;
        // maxPictures keeps its default of 3 when the reply is null.
        if (getPicListResponseBean == null
                || getPicListResponseBean.getPicture().size() == 0) {
            SelectPicBean selectPicBean = new SelectPicBean();
            selectPicBean.setType(SelectPicBean.Type_TakePhoto);
            activity.adapter.addPic(selectPicBean);
            if (getPicListResponseBean != null) {
                activity.maxPictures = getPicListResponseBean.getMax_pictures();
            }
        } else {
            // Otherwise an add tile comes first, then one uploaded tile per picture at 100
            // percent; two pictures give three tiles: add, uploaded, uploaded.
            SelectPicBean selectPicBean1 = new SelectPicBean();
            activity.maxPictures = getPicListResponseBean.getMax_pictures();
            selectPicBean1.setType(SelectPicBean.Type_Add);
            activity.adapter.addPic(selectPicBean1);
            for (int i = 0; i < getPicListResponseBean.getPicture().size(); i++) {
                PicInfo picInfo = getPicListResponseBean.getPicture()
                        .get(i);
                SelectPicBean selectPicBean = new SelectPicBean();
                selectPicBean.setType(SelectPicBean.Type_Uploaded);
                selectPicBean.setProgress(100);
                selectPicBean.setUrl(picInfo.getUrl());
                selectPicBean.setId(picInfo.getId());
                selectPicBean.setPicName(picInfo.getPic_name());
                activity.adapter.addPic(selectPicBean);
            }

        }
        activity.uploadButton.setVisibility(View.VISIBLE);
        //当数据加载成功后，自动关闭错误弹窗
        PopupHelper.dismissPopup();
    }
}
