/*
 * Retry action for the error popup: it reissues the picture-list request through initListener,
 * which shows the loading dialog again.
 */
package com.galvovo.kdhf.uploadFiles;

import com.galvovo.kdhf.util.PopupHelper;

class PicListRetryCallback implements PopupHelper.PopupClickListener {
    final UpLoadPictureActivity activity;

    PicListRetryCallback(UpLoadPictureActivity act) {
        activity = act;
    }

    @Override
    public void onClick() {
        activity.initListener();
    }
}
