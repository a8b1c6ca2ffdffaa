/*
 * Submit handler for the channel-binding dialog. It reads the code typed into the fragment's
 * qudao_input and, when the code is non-empty, posts it to the channel-creation endpoint behind a
 * progress dialog. BindCallback handles the reply.
 */
package com.galvovo.kdhf.module.account;

import android.app.Dialog;
import android.view.View;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.module.account.bean.CreateChannelRequestBean;

class ConfirmClickListener implements View.OnClickListener {
    final AccountFragment fragment;
    final Dialog dialog;

    ConfirmClickListener(AccountFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String channelCode = fragment.qudao_input.getText().toString();
        // Empty input sends nothing; it only shows a toast and leaves the dialog open.
        if (!StringUtils.isEmpty(channelCode)) {
            String url = KDHFApplication.getAppConfig().getUrl("hfdOrderCreateChannel");
            CreateChannelRequestBean requestBean = new CreateChannelRequestBean();
            // Tagged with the fragment so destroying the fragment cancels the request. The code is
            // also handed to BindCallback, which stores it on success.
            requestBean.setRequestTag(fragment);
            requestBean.setShop_code(channelCode);
            DialogUtils.showProgressDialog(fragment.getActivity(), "绑定中...");
            KDHFApplication.getNetManager().postRequest(url, requestBean, new BindCallback(this, channelCode));
        } else {
            DialogUtils.showToast(fragment.getActivity(), "请输入渠道码！");
        }
    }
}
