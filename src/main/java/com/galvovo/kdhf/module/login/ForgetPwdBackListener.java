package com.galvovo.kdhf.module.login;

import android.view.View;

/**
 * Closes the forgot-password screen when the title's back button is clicked.
 */
class ForgetPwdBackListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdBackListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
