/*
 * Reports the password reset result. On success it shows a toast, saves the phone as the stored
 * "username" and opens LoginActivity with the masked phone as "tag" and the raw phone.
 */
package com.galvovo.kdhf.module.login;

import android.content.Intent;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class ResetPwdCallback implements HttpCallback {
    final ResetPwdActivity activity;

    ResetPwdCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        DialogUtils.dismissProgressDialog();
        activity.showToast(errorInfo.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgressDialog();
        activity.showToast("登录密码修改成功");
        Intent intent = new Intent(activity, LoginActivity.class);
        // With CLEAR_TOP and no SINGLE_TOP, a standard-mode LoginActivity already in the stack is
        // recreated with the screens above it removed, so the new instance receives these extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tag", StringUtils.maskPhone(activity.phone));
        intent.putExtra("phone", activity.phone);
        PrefsHelper.getInstance(activity).putString("username",activity.phone);
        activity.startActivity(intent);
    }
}
