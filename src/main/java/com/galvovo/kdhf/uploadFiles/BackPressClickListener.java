/*
 * Sends a debounced click from the upload screen's title-bar left button to
 * UpLoadPictureActivity.onBackPressed, so the pending-upload confirmation runs just as it does for
 * the system back key.
 */
package com.galvovo.kdhf.uploadFiles;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

class BackPressClickListener extends DebouncedClickListener {

    final UpLoadPictureActivity activity;

    BackPressClickListener(UpLoadPictureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onBackPressed();
    }
}
