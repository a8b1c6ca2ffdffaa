/*
 * Reads and validates the phone number, stores it on the activity for the callback to use, then
 * requests a registration code and hides the keyboard.
 */
package com.galvovo.kdhf.module.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.module.login.bean.RegisterPhoneRequestBean;

class RegisterPhoneNextListener implements View.OnClickListener {
    final RegisterPhoneActivity activity;

    RegisterPhoneNextListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        // The trimmed phone is written to the activity before validation, and
        // RegisterPhoneCodeCallback later reads this same field.
        activity.phone = activity.phoneInput.getText().toString().trim();
        // Empty input and numbers that StringUtils.isPhoneNumber rejects each stop with their own
        // toast, and nothing is sent.
        if (TextUtils.isEmpty(activity.phone)) {
            activity.showToast("手机号码不能为空");
            return;
        } else if (!StringUtils.isPhoneNumber(activity.phone)) {
            activity.showToast("手机号码输入不正确");
            return;
        }


        DialogUtils.showProgressDialog(activity, "请稍候...");
        RegisterPhoneRequestBean dataBean = new RegisterPhoneRequestBean();
        dataBean.setPhone(activity.phone);
        String url = KDHFApplication.getAppConfig().getUrl("hfdUserRegGetCode");
        KDHFApplication.getNetManager().postRequest(url, dataBean,
                new RegisterPhoneCodeCallback(this));

        // The keyboard is hidden after the request is posted, using the phone field's window
        // token.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.phoneInput.getWindowToken(), 0);
    }
}
