/*
 * Receives the reply to the registration posted by RegisterPasswordSubmitListener and closes its
 * progress dialog first on either outcome.
 */
package com.galvovo.kdhf.module.login;

import android.content.Intent;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

import org.json.JSONException;

/**
 * 注册结果回调: logs the new user in as LoginCallback does, then opens the success screen.
 */
class RegisterPasswordSubmitCallback implements HttpCallback {
    final RegisterPasswordActivity activity;

    RegisterPasswordSubmitCallback(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        DialogUtils.dismissProgressDialog();
        // A failure shows the server's message as it is.
        activity.showToast(errorInfo.getMessage());
    }

    @Override
    public void onSuccess(String data) {
        DialogUtils.dismissProgressDialog();
        try {
            // The session is saved before the success screen opens. A reply that saveLogin can't
            // parse opens nothing and shows a network error instead.
            LoginCallback.saveLogin(activity, data);
            activity.startActivity(new Intent(activity, RegisterSuccessActivity.class));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("网络出错,请稍候再试");
        }
    }
}
