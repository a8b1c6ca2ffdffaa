/*
 * Sends the password-reset SMS code request for the activity's username, and
 * ForgetPwdSendCodeCallback handles the reply.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.module.login.bean.GetFindPwdVerifyRequestBean;

class ForgetPwdSendCodeListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdSendCodeListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        // The label switches to a sending state before the request goes out, and the callback
        // replaces it on either outcome.
        this.activity.verifyButton.setText("正在发送");

        GetFindPwdVerifyRequestBean dataBean = new GetFindPwdVerifyRequestBean();
        dataBean.setPhone(this.activity.username);
        // The verify step sends the same "find_pwd" type, so both requests belong to the same flow
        // on the server side.
        dataBean.setType("find_pwd");
        String url = KDHFApplication.getAppConfig().getUrl("hfdUserResetPwdCode");
        KDHFApplication.getNetManager().postRequest(url, dataBean,
                new ForgetPwdSendCodeCallback(this));
    }
}
