/*
 * Validates the typed SMS code locally, then posts it with the username to the verify endpoint
 * while a progress dialog covers the screen.
 */
package com.galvovo.kdhf.module.login;

import android.text.TextUtils;
import android.view.View;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.module.login.bean.GetFindPwdVerifyRequestBean;

class ForgetPwdVerifyListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdVerifyListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        final String vcode = this.activity.verificationInput.getText().toString().trim();
        // After trimming, blank input or input shorter than six characters stops here with a
        // toast; "12345" is rejected, while "123456" or anything longer goes on to the server.
        if (TextUtils.isEmpty(vcode)) {
            this.activity.showToast("请输入短信验证码");
            return;
        } else if (vcode.length() < 6) {
            this.activity.showToast("验证码输入不正确");
            return;
        }


        // The dialog stays up until ForgetPwdVerifyCallback dismisses it on success or failure.
        DialogUtils.showProgressDialog(this.activity, "请稍候...");

        final GetFindPwdVerifyRequestBean dataBean = new GetFindPwdVerifyRequestBean();
        dataBean.setPhone(this.activity.username);
        dataBean.setCode(vcode);
        dataBean.setType("find_pwd");
        String url = KDHFApplication.getAppConfig().getUrl("hfdUserVerifyResetPassword");
        KDHFApplication.getNetManager().postRequest(url, dataBean,
                new ForgetPwdVerifyCallback(this, vcode));
    }
}
