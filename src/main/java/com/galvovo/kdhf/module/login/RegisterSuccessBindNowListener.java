/*
 * Holds the success activity so that a click can call its showConfirmDialog; the listener itself
 * keeps no state and makes no checks.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

/**
 * Every click opens the activity's confirm dialog.
 */
class RegisterSuccessBindNowListener implements View.OnClickListener {
    final RegisterSuccessActivity activity;

    RegisterSuccessBindNowListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showConfirmDialog();
    }
}
