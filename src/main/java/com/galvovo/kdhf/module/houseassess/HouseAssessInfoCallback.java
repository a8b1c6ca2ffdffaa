/*
 * Handles the house info reply for HouseAssessActivity. It fills two name lists, house types and
 * orientations, in the reply's order and then builds the spinner adapters. The spinner listeners
 * later index the same bean by position, so the lists must stay aligned with it.
 */
package com.galvovo.kdhf.module.houseassess;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.module.houseassess.bean.HouseInfoResponseBean;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

import java.util.ArrayList;

class HouseAssessInfoCallback implements HttpCallback {

	final HouseAssessActivity activity;

	HouseAssessInfoCallback(HouseAssessActivity activity) {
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
		activity.houseInfoResponse = new HouseInfoResponseBean();
		activity.houseInfoResponse = DensityUtils.fromJson(result,
				HouseInfoResponseBean.class);

		try {

			// Both lists are created only when absent, and names are appended to them, not
			// cleared.
			if (activity.houseTypeNames == null) {
				activity.houseTypeNames = new ArrayList<String>();
			}
			if (activity.towardsList == null) {
				activity.towardsList = new ArrayList<String>();
			}
			// Unlike ArtificialHouseInfoCallback, an empty type list still builds the adapters
			// here; a null list throws and lands in the catch.
			if (activity.houseInfoResponse != null) {
				for (int i = 0; i < activity.houseInfoResponse
						.getHouse_type_text().size(); i++) {
					activity.houseTypeNames.add(activity.houseInfoResponse
							.getHouse_type_text().get(i).getName());
				}

				for (int i = 0; i < activity.houseInfoResponse.getTowards()
						.size(); i++) {
					activity.towardsList.add(activity.houseInfoResponse
							.getTowards().get(i).getName());
				}

				activity.initSpinnerAdapters();
			}
			PopupHelper.dismissPopup();
		} catch (Exception e) {
			// Any exception, such as a null towards list, shows the no-record popup for step 2.
			activity.showErrorPopup(null, PopupHelper.noRecordStyleTag, 2);
			e.printStackTrace();
		}
	}
}
