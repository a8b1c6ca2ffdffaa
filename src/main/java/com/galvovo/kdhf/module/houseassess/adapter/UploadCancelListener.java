/*
 * Negative-button handler of the upload delete dialog; its click body is empty, so the list stays
 * unchanged.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.view.View;

class UploadCancelListener implements View.OnClickListener {
    final UploadPicAdapter adapter;

    UploadCancelListener(UploadPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
