/*
 * Debounced click handler for TakePhotoActivity's gap image that closes the sheet with the
 * slide-out animation and no result.
 */
package com.galvovo.kdhf.uploadFiles;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

class TakePhotoClickListener extends DebouncedClickListener {
    final TakePhotoActivity activity;

    TakePhotoClickListener(TakePhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.exitWithAnimation();
    }
}
