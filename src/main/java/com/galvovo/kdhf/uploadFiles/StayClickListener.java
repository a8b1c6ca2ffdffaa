/*
 * Cancel-button listener for the leave-with-pending-uploads dialog; its onClick takes no action,
 * so the activity is not finished.
 */
package com.galvovo.kdhf.uploadFiles;

import android.view.View;

class StayClickListener implements android.view.View.OnClickListener {

    final UpLoadPictureActivity activity;

    StayClickListener(UpLoadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
