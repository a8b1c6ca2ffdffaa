/*
 * Handles the channel-binding reply. Both outcomes dismiss the progress dialog. On success it
 * shows the server's message, stores the bound code, closes the dialog and reloads the user-center
 * data.
 */
package com.galvovo.kdhf.module.account;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;
import com.galvovo.kdhf.util.PrefsHelper;

import org.json.JSONObject;

class BindCallback implements HttpCallback {
    final ConfirmClickListener confirmListener;
    final String bindCode;

    BindCallback(ConfirmClickListener confirmListener, String bindCode) {
        this.confirmListener = confirmListener;
        this.bindCode = bindCode;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showToast(confirmListener.fragment.getActivity(), errorInfo.getMessage());
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when "message" is missing or the body is not JSON. The catch then
            // shows a generic error, the code is not stored and the dialog stays open.
            DialogUtils.showToast(confirmListener.fragment.getActivity(), jsonObject.getString("message"));
            PrefsHelper.getInstance(confirmListener.fragment.getActivity()).putString("qudaoid", bindCode);
            confirmListener.dialog.cancel();
            //重载数据
            confirmListener.fragment.loadUserCenter();
        } catch (Exception e) {
            DialogUtils.showToast(confirmListener.fragment.getActivity(), "网络出错,请稍后重试");
        }
    }
}
