/*
 * Closes the registration password screen when the view it is attached to is clicked.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

class RegisterPasswordBackListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    RegisterPasswordBackListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
