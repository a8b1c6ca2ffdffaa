/*
 * Cancels the dialog it was built with when its view is clicked, leaving the activity open.
 */
package com.galvovo.kdhf.module.login;

import android.app.Dialog;
import android.view.View;

class RegisterSuccessDialogCancelListener implements View.OnClickListener {
    final RegisterSuccessActivity activity;
    final Dialog dialog;

    RegisterSuccessDialogCancelListener(RegisterSuccessActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
