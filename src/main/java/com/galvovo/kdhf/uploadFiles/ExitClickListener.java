/*
 * Confirm-exit handler for the upload screen's leave dialog: it posts an UploadPicFinshedEvent
 * with loan type 5 and then calls finish, whose override posts a second, default event.
 */
package com.galvovo.kdhf.uploadFiles;

import android.view.View;

import com.galvovo.kdhf.module.EventBus.UploadPicFinshedEvent;

import de.greenrobot.event.EventBus;

class ExitClickListener implements android.view.View.OnClickListener {

    final UpLoadPictureActivity activity;

    ExitClickListener(UpLoadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UploadPicFinshedEvent uploadPicFinshedEvent = new UploadPicFinshedEvent();
        uploadPicFinshedEvent.setLoanType(5);
        EventBus.getDefault().post(uploadPicFinshedEvent);
        activity.finish();
    }
}
