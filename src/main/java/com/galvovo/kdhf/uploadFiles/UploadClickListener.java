/*
 * Debounced handler for the upload button: it shows the uploading dialog, clears pendingCount so
 * counting starts fresh, and starts the chain with uploadPictures(0), which toasts when nothing
 * needs sending.
 */
package com.galvovo.kdhf.uploadFiles;

import android.view.View;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.sdk.component.listener.DebouncedClickListener;

class UploadClickListener extends DebouncedClickListener {

    final UpLoadPictureActivity activity;

    UploadClickListener(UpLoadPictureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        DialogUtils.showProgressDialog(activity, "图片上传中...");
        activity.pendingCount = 0;
        activity.uploadPictures(0);
    }
}
