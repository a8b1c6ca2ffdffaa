package com.galvovo.kdhf.request;

import android.view.View;

import com.galvovo.kdhf.util.CommonUtil;

/**
 * Confirm button of the login-expired dialog: opens login (CommonUtil.navigateToLogin).
 */
class ConfirmClickListener implements View.OnClickListener {
    final RequestManager outer;

    ConfirmClickListener(RequestManager requestManager) {
        outer = requestManager;
    }
	
	@Override
	public void onClick(View v) {
		CommonUtil.navigateToLogin(outer.context);
	}
}
