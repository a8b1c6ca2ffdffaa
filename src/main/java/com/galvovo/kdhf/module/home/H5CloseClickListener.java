/*
 * Click listener that finishes the H5Activity it was built with; that activity attaches it to its
 * title bar's left button.
 */
package com.galvovo.kdhf.module.home;

import android.view.View;

class H5CloseClickListener implements View.OnClickListener {
    final H5Activity activity;

    H5CloseClickListener(H5Activity h5Activity) {
        this.activity = h5Activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
