/*
 * Handles the reply to the manual assessment request from ArtificialAssessSubmitClickListener, and
 * reaches the activity through that listener.
 */
package com.galvovo.kdhf.module.houseassess;

import android.content.Intent;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.module.houseassess.bean.AssessResponseBean;
import com.galvovo.kdhf.uploadFiles.UpLoadPictureActivity;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class ArtificialAssessResponseCallback implements HttpCallback{

	final ArtificialAssessSubmitClickListener parent;
	
	
	ArtificialAssessResponseCallback(ArtificialAssessSubmitClickListener parent) {
		this.parent = parent;
	}


	@Override
	public void onFailure(ErrorInfo errorInfo) {
		DialogUtils.dismissProgressDialog();
		// A failure only closes the progress dialog and shows the error as a toast, so the user
		// stays on the form.
		parent.activity.showToast(errorInfo.getMessage());
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.dismissProgressDialog();
		// The parsed reply is kept on the activity, and its order id goes to the picture upload
		// screen under the "orderId" key.
		parent.activity.assessResult  = DensityUtils.fromJson(result, AssessResponseBean.class);
		Intent intent = new Intent(parent.activity,
				UpLoadPictureActivity.class);
		intent.putExtra("orderId", parent.activity.assessResult.getOrder_id());
		parent.activity.startActivity(intent);
	}
}
