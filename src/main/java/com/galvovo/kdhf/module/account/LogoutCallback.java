/*
 * Handles the logout reply. Both outcomes dismiss the progress dialog, and failure shows the error
 * while leaving local login state as it was. Success posts a LogoutEvent built from the fragment's
 * activity, the type that EventController.handleMessage answers by clearing login state and
 * restarting MainActivity.
 */
package com.galvovo.kdhf.module.account;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;
import com.galvovo.kdhf.module.EventBus.LogoutEvent;

import de.greenrobot.event.EventBus;

class LogoutCallback implements HttpCallback {
    final AccountFragment fragment;

    LogoutCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showToast(fragment.getActivity(), errorInfo.getMessage());
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissProgressDialog();
        EventBus.getDefault().post(new LogoutEvent(fragment.getActivity()));
    }
}
