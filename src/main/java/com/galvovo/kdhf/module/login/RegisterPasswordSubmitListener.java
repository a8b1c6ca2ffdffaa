/*
 * Validates the registration form of RegisterPasswordActivity in order and stops at the first
 * problem with a toast. It then shows a progress dialog and posts a RegisterRequestBean to the
 * hfdUserRegister url; RegisterPasswordSubmitCallback closes the dialog.
 */
package com.galvovo.kdhf.module.login;

import android.text.TextUtils;
import android.view.View;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.module.login.bean.RegisterRequestBean;

/**
 * Checks the code and the password, then registers. The button is disabled while the agreement
 * is unchecked.
 */
class RegisterPasswordSubmitListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    RegisterPasswordSubmitListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String vcode = this.activity.verificationInput.getText().toString().trim();
        if (TextUtils.isEmpty(vcode)) {
            this.activity.showToast("请输入短信验证码");
            return;
        } else if (vcode.length() < 6) {
            this.activity.showToast("验证码输入不正确");
            return;
        } else if (this.activity.passwordInput.length() < 6) {
            this.activity.showToast("密码必须为6~16字符");
            return;
        }

        DialogUtils.showProgressDialog(this.activity, "请稍候...");

        RegisterRequestBean dataBean = new RegisterRequestBean();
        dataBean.setPhone(this.activity.phone);
        dataBean.setCode(vcode);
        // The password is sent untrimmed, while the name is trimmed and may be empty.
        dataBean.setPassword(this.activity.passwordInput.getText().toString());
        dataBean.setRealname(this.activity.nameInput.getText().toString().trim());
        String url = KDHFApplication.getAppConfig().getUrl("hfdUserRegister");
        KDHFApplication.getNetManager().postRequest(url, dataBean,
                new RegisterPasswordSubmitCallback(this.activity));
    }
}
