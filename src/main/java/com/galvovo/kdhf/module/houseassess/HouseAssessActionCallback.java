/*
 * Popup click handler that retries a failed load on HouseAssessActivity: action 1 reruns
 * requestCity, action 2 reruns requestHouseInfo, and any other value is ignored.
 */
package com.galvovo.kdhf.module.houseassess;

import com.galvovo.kdhf.util.PopupHelper;

class HouseAssessActionCallback implements PopupHelper.PopupClickListener {

	final HouseAssessActivity activity;

	final int action;

	HouseAssessActionCallback(HouseAssessActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick() {
		switch (action) {
		case 1:
			activity.requestCity();
			break;
		case 2:
			activity.requestHouseInfo();
			break;
		}
	}

}
