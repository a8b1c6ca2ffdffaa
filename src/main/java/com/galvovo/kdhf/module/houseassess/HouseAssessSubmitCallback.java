/*
 * Handles the automatic assessment reply. A parsed result goes to AssessResultActivity under
 * "orderresult", and the form activity finishes whether or not parsing worked.
 */
package com.galvovo.kdhf.module.houseassess;

import android.content.Intent;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.module.houseassess.bean.AssessResponseBean;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class HouseAssessSubmitCallback implements HttpCallback {

	final HouseAssessSubmitClickListener parent;

	HouseAssessSubmitCallback(HouseAssessSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(ErrorInfo errorInfo) {
		DialogUtils.dismissProgressDialog();
		// On failure the form stays open with a toast, so the user can submit again.
		parent.activity.showToast(errorInfo.getMessage());
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.dismissProgressDialog();
		AssessResponseBean assessResult = DensityUtils.fromJson(result,
				AssessResponseBean.class);
		if (assessResult != null) {
			Intent intent = new Intent(parent.activity, AssessResultActivity.class);
			intent.putExtra("orderresult", assessResult);
			parent.activity.startActivity(intent);
		}
		parent.activity.finish();
	}

}
