/*
 * Negative-button listener for TakePhotoActivity's camera-permission dialog; its onClick performs
 * no action of its own.
 */
package com.galvovo.kdhf.uploadFiles;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

    final TakePhotoActivity activity;

    DismissClickListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
