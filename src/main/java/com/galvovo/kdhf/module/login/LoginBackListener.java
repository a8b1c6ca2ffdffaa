package com.galvovo.kdhf.module.login;

import android.view.View;

/**
 * Closes the login screen when the title's back button is clicked.
 */
class LoginBackListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackListener(LoginActivity activity) {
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
