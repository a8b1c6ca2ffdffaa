/*
 * Finishes RegisterPhoneActivity on click, returning to the screen beneath it; nothing is saved
 * first.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

/**
 * Closes the phone step when the title's "关闭" button is clicked.
 */
class RegisterPhoneBackListener implements View.OnClickListener {
    final RegisterPhoneActivity activity;

    RegisterPhoneBackListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
