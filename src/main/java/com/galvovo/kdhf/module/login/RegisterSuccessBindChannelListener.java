/*
 * Reads the channel code from the activity's exchange input. If the code is not empty, it posts it
 * as the shop code to the create-channel endpoint behind a progress dialog. The dialog passed in
 * is kept so the callback can close it after a successful bind.
 */
package com.galvovo.kdhf.module.login;

import android.app.Dialog;
import android.view.View;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.module.account.bean.CreateChannelRequestBean;

class RegisterSuccessBindChannelListener implements View.OnClickListener {
    final RegisterSuccessActivity activity;
    final Dialog dialog;

    RegisterSuccessBindChannelListener(RegisterSuccessActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The code is read from the activity's input rather than from the dialog, and the same
        // value goes to the callback for saving on success.
        final String qudaocode = this.activity.exchangeInput.getText().toString();
        if (!StringUtils.isEmpty(qudaocode)) {
            String url = KDHFApplication.getAppConfig().getUrl("hfdOrderCreateChannel");
            CreateChannelRequestBean bean = new CreateChannelRequestBean();
            bean.setRequestTag(activity);
            bean.setShop_code(qudaocode);
            //绑定请求
            DialogUtils.showProgressDialog(this.activity, "绑定中...");
            KDHFApplication.getNetManager().postRequest(url, bean,
                    new RegisterSuccessBindChannelCallback(this, qudaocode));
        } else {
            // An empty code leaves the dialog open and only shows a toast.
            DialogUtils.showToast(activity, "请输入渠道码！");
        }
    }
}
