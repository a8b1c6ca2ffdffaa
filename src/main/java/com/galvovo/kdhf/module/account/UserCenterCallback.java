/*
 * Handles the user-center reply. It stops the refresh spinner on every path, and on success
 * unwraps the "item" object, logs it, parses it into the fragment's userCenter and fills the
 * views.
 */
package com.galvovo.kdhf.module.account;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;
import com.galvovo.kdhf.util.CallerLog;
import com.galvovo.kdhf.module.account.bean.UserCenterBean;

import org.json.JSONObject;

class UserCenterCallback implements HttpCallback {
    final AccountFragment fragment;

    UserCenterCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        fragment.refreshLayout.setRefreshing(false);
        DialogUtils.showToast(fragment.getActivity(), errorInfo.getMessage());
    }

    @Override
    public void onSuccess(String json) {
        try {
            // The spinner is turned off first so that a parse failure below still leaves it
            // stopped.
            fragment.refreshLayout.setRefreshing(false);
            // A body without an "item" object throws and falls to the catch, which leaves the
            // previous userCenter in place.
            JSONObject jsonObject = new JSONObject(json).getJSONObject("item");
            String message = jsonObject.toString();
            CallerLog.logWithCaller(message);
            fragment.userCenter = DensityUtils.fromJson(message, UserCenterBean.class);
            fragment.fillUserInfo(fragment.userCenter);
        } catch (Exception e) {
            DialogUtils.showToast(fragment.getActivity(), "网络出错,请检查网络后重试!");
        }
    }
}
