/*
 * Finishes the channel-binding request. Failure shows the server message. Success saves the code
 * in preferences as "qudaoid", shows the response's message and cancels the bind dialog.
 */
package com.galvovo.kdhf.module.login;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

import org.json.JSONObject;

class RegisterSuccessBindChannelCallback implements HttpCallback {
    final RegisterSuccessBindChannelListener parent;
    final String qudaocode;

    RegisterSuccessBindChannelCallback(RegisterSuccessBindChannelListener parent, String qudaocode) {
        this.parent = parent;
        this.qudaocode = qudaocode;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showToast(parent.activity,errorInfo.getMessage());
    }

    @Override
    public void onSuccess(String jsonData) {
        DialogUtils.dismissProgressDialog();
        try {
            // The code is saved before the JSON is parsed, so a response without a "message"
            // string still leaves it stored, but shows the error toast and keeps the dialog open.
            PrefsHelper.getInstance(parent.activity).putString("qudaoid",qudaocode);
            JSONObject json = new JSONObject(jsonData);
            DialogUtils.showToast(parent.activity,json.getString("message"));
            this.parent.dialog.cancel();
        } catch (Exception e) {
            DialogUtils.showToast(parent.activity,"网络出错,请稍后重试");
        }
    }
}
