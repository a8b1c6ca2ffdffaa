/*
 * Handles the city list reply for HouseAssessActivity. A usable list is kept in cityResponse,
 * which the city picker popup reads, and the house info request follows.
 */
package com.galvovo.kdhf.module.houseassess;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.module.houseassess.bean.CitySearchResponseBean;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class HouseAssessCitySearchCallback implements HttpCallback {

	final HouseAssessActivity activity;

	HouseAssessCitySearchCallback(HouseAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorInfo errorInfo) {
		DialogUtils.dismissProgressDialog();
		// A failure both shows the message as a toast and shows the no-connection popup for step
		// 1.
		DialogUtils.showToast(activity, errorInfo.getMessage());
		activity.showErrorPopup(errorInfo, PopupHelper.noConnectStyleTag,
				1);
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.dismissProgressDialog();
		activity.cityResponse = new CitySearchResponseBean();
		activity.cityResponse = DensityUtils.fromJson(result,
				CitySearchResponseBean.class);
		// A null or empty reply shows the no-record popup and stops the chain before
		// requestHouseInfo.
		if (activity.cityResponse == null
				|| activity.cityResponse.getItem().size() == 0) {
			activity.showErrorPopup(null, PopupHelper.noRecordStyleTag, 1);
		} else {
			activity.requestHouseInfo();
			PopupHelper.dismissPopup();
		}
	}
}
