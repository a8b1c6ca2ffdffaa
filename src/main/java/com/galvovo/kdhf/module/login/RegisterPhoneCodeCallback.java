/*
 * Handles the reply to the registration code request; both outcomes close the progress dialog, and
 * success moves on to RegisterPasswordActivity with the phone.
 */
package com.galvovo.kdhf.module.login;

import android.content.Intent;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class RegisterPhoneCodeCallback implements HttpCallback {
    final RegisterPhoneNextListener parent;

    RegisterPhoneCodeCallback(RegisterPhoneNextListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        DialogUtils.dismissProgressDialog();
        // Error code 1000 routes to LoginActivity with the masked phone as "tag", the raw phone
        // and the server's message; any other code only shows a toast.
        if (errorInfo.getCode() == 1000) {
            //返回码为1000时跳转登录页
            Intent loginIntent = new Intent(parent.activity, LoginActivity.class);
            loginIntent.putExtra("tag", StringUtils.maskPhone(parent.activity.phone));
            loginIntent.putExtra("phone", parent.activity.phone);
            loginIntent.putExtra("message", errorInfo.getMessage());
            parent.activity.startActivity(loginIntent);
        } else {
            parent.activity.showToast(errorInfo.getMessage());
        }
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgressDialog();
        // A failure while starting the next screen is caught and shown as a network-error toast
        // instead of propagating.
        try {
            Intent pwdIntent = new Intent(parent.activity, RegisterPasswordActivity.class);
            pwdIntent.putExtra("phone", parent.activity.phone);
            parent.activity.startActivity(pwdIntent);
        } catch (Exception e) {
            parent.activity.showToast("网络出错,请稍候再试");
            e.printStackTrace();
        }
    }
}
