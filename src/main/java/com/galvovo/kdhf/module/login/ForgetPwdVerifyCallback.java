/*
 * Handles the server's check of the entered SMS code; both outcomes close the progress dialog, and
 * success opens ResetPwdActivity with the username as "phone" and the checked code as "code".
 */
package com.galvovo.kdhf.module.login;

import android.content.Intent;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class ForgetPwdVerifyCallback implements HttpCallback {
    final ForgetPwdVerifyListener parent;
    /**
     * Holds the code exactly as it was checked, so the reset screen submits the same value the
     * server accepted.
     */
    final String vcode;

    ForgetPwdVerifyCallback(ForgetPwdVerifyListener parent, String vcode) {
        this.parent = parent;
        this.vcode = vcode;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        DialogUtils.dismissProgressDialog();
        this.parent.activity.showToast(errorInfo.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgressDialog();
        Intent intent = new Intent(this.parent.activity, ResetPwdActivity.class);
        intent.putExtra("phone", this.parent.activity.username);
        intent.putExtra("code", this.vcode);
        this.parent.activity.startActivity(intent);
    }
}
