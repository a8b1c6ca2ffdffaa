/*
 * Reports the result of the reset-code request: failure shows the server message and relabels the
 * button for a resend, while success confirms the send and passes true to updateVerifyButton.
 */
package com.galvovo.kdhf.module.login;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class ForgetPwdSendCodeCallback implements HttpCallback {
    final ForgetPwdSendCodeListener parent;

    ForgetPwdSendCodeCallback(ForgetPwdSendCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        this.parent.activity.showToast(errorInfo.getMessage());
        this.parent.activity.verifyButton.setText("重新发送");
    }

    @Override
    public void onSuccess(String response) {
        this.parent.activity.showToast("验证码已发送");
        this.parent.activity.updateVerifyButton(true);
    }
}
