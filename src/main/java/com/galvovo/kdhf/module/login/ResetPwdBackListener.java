/*
 * Finishes the reset password screen when its view is clicked, returning to the previous screen.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

class ResetPwdBackListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdBackListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
