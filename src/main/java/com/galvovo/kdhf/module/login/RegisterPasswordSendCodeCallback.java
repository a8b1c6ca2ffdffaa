/*
 * Receives the reply to RegisterPasswordVerifyListener's code request and updates the activity
 * through that listener's activity field.
 */
package com.galvovo.kdhf.module.login;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class RegisterPasswordSendCodeCallback implements HttpCallback {
    final RegisterPasswordVerifyListener parent;

    RegisterPasswordSendCodeCallback(RegisterPasswordVerifyListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        this.parent.activity.showToast(errorInfo.getMessage());
        // Replaces the 正在发送 label set before the request, so the label no longer shows a send in
        // progress.
        this.parent.activity.verifyButton.setText("重新发送");
    }

    @Override
    public void onSuccess(String response) {
        this.parent.activity.showToast("验证码已发送");
        this.parent.activity.updateVerifyButton(true);
    }
}
