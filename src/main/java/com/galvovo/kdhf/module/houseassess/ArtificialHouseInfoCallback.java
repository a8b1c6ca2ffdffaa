/*
 * Handles the house info reply for ArtificialAssessActivity. It stores the parsed bean, appends
 * each house type name to houseTypeNames, then builds the spinner and calls applyCityRules.
 * Failures and exceptions show an error popup tagged with step 2.
 */
package com.galvovo.kdhf.module.houseassess;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.module.houseassess.bean.HouseInfoResponseBean;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

import java.util.ArrayList;

/**
 * House info reply; fills houseTypeNames with house-type names for the spinner.
 */
class ArtificialHouseInfoCallback implements HttpCallback {

	final ArtificialAssessActivity activity;

	ArtificialHouseInfoCallback(ArtificialAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorInfo errorInfo) {
		DialogUtils.dismissProgressDialog();
		activity.showErrorPopup(errorInfo, PopupHelper.noConnectStyleTag,
				2);
	}

	@Override
	public void onSuccess(String result) {

		DialogUtils.dismissProgressDialog();
		activity.houseInfo = new HouseInfoResponseBean();
		activity.houseInfo = DensityUtils.fromJson(result,
				HouseInfoResponseBean.class);

		// house types list initialization
		try {
			// The list is created only when absent, and names are appended to it, never cleared
			// here.
			if (activity.houseTypeNames == null) {
				activity.houseTypeNames = new ArrayList<String>();
			}

			// A null bean or an empty house type list skips the spinner setup, but the popup is
			// still dismissed below.
			if (activity.houseInfo != null
					&& activity.houseInfo.getHouse_type_text()
							.size() > 0) {
				for (int i = 0; i < activity.houseInfo
						.getHouse_type_text().size(); i++) {
					activity.houseTypeNames.add(activity.houseInfo
							.getHouse_type_text().get(i).getName());
				}
				activity.setupHousetypeSpinner();
				activity.applyCityRules();
			}
			PopupHelper.dismissPopup();
		} catch (Exception e) {
			activity.showErrorPopup(null, PopupHelper.noRecordStyleTag,
					2);
			e.printStackTrace();
		}
	}

}
