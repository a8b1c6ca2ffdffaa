/*
 * Listener that RequestManager passes as the negative button of its login-expired dialog.
 */
package com.galvovo.kdhf.request;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RequestManager outer;

    CancelClickListener(RequestManager requestManager) {
        super();
        outer = requestManager;
    }

	// 取消时不做处理
	@Override
	public void onClick(View v) {
	}
}
