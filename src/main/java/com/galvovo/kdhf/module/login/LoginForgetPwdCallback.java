/*
 * Answers the forgot-password request started from the login screen: errors appear in a message
 * dialog, and success opens ForgetPwdActivity with the login screen's phone passed as the
 * "username" extra.
 */
package com.galvovo.kdhf.module.login;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.MessageDialog;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

/**
 * 忘记密码回调
 */
class LoginForgetPwdCallback implements HttpCallback {
    final LoginActivity activity;

    LoginForgetPwdCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        DialogUtils.dismissProgressDialog();
        MessageDialog.show(activity, errorInfo.getMessage());
    }

    @Override
    public void onSuccess(String message) {
        DialogUtils.dismissProgressDialog();
        Intent resetIntent = new Intent(activity, ForgetPwdActivity.class);
        resetIntent.putExtra("username", activity.phone);
        activity.startActivity(resetIntent);
        // Hiding the keyboard needs the token of a view attached to this window, so the password
        // field's token is used.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
    }
}
