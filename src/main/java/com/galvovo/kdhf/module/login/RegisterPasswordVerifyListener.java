/*
 * Posts a RegisterPhoneRequestBean with the activity's phone to the hfdUserRegGetCode url;
 * RegisterPasswordSendCodeCallback handles the reply.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.module.login.bean.RegisterPhoneRequestBean;

/**
 * Sends the registration code again; the button is enabled once the countdown has ended.
 */
class RegisterPasswordVerifyListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    RegisterPasswordVerifyListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This label shows while the request is out; on failure the callback replaces it with
        // 重新发送.
        this.activity.verifyButton.setText("正在发送");

        RegisterPhoneRequestBean dataBean = new RegisterPhoneRequestBean();
        dataBean.setPhone(this.activity.phone);
        String url = KDHFApplication.getAppConfig().getUrl("hfdUserRegGetCode");
        // The callback receives this listener and reaches the activity through its activity field.
        KDHFApplication.getNetManager().postRequest(url, dataBean,
                new RegisterPasswordSendCodeCallback(this));
    }
}
