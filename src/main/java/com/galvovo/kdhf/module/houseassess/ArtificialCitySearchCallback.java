/*
 * Handles the city list reply for ArtificialAssessActivity. A usable list starts the house info
 * load, which chains the two startup requests.
 */
package com.galvovo.kdhf.module.houseassess;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.module.houseassess.bean.CitySearchResponseBean;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

/**
 * City list reply for ArtificialAssessActivity; code 1 marks the city step for showErrorPopup.
 */
class ArtificialCitySearchCallback implements HttpCallback {

	final ArtificialAssessActivity activity;

	ArtificialCitySearchCallback(ArtificialAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorInfo errorInfo) {
		DialogUtils.dismissProgressDialog();
		// A network failure shows the popup in the no-connection style.
		activity.showErrorPopup(errorInfo, PopupHelper.noConnectStyleTag,
				1);
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.dismissProgressDialog();
		activity.citySearchResult = new CitySearchResponseBean();
		activity.citySearchResult = DensityUtils.fromJson(result,
				CitySearchResponseBean.class);
		// A null parse or an empty item list counts as no record, and in that case the house info
		// load is not started.
		if (activity.citySearchResult == null
				|| activity.citySearchResult.getItem().size() == 0) {
			activity.showErrorPopup(null, PopupHelper.noRecordStyleTag, 1);
		} else {
			// The house info request starts before the popup is dismissed, so an earlier error
			// popup goes away once a usable list arrives.
			activity.loadHouseInfo();
			PopupHelper.dismissPopup();
		}
	}

}
