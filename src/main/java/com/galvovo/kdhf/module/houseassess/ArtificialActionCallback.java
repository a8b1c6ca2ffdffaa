/*
 * Popup click handler that retries a failed load on ArtificialAssessActivity: action 1 reruns
 * loadCities, action 2 reruns loadHouseInfo, and any other value does nothing.
 */
package com.galvovo.kdhf.module.houseassess;

import com.galvovo.kdhf.util.PopupHelper;

class ArtificialActionCallback implements PopupHelper.PopupClickListener {

	final ArtificialAssessActivity activity;

	final int action;

	ArtificialActionCallback(ArtificialAssessActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick() {
		switch (action) {
		case 1:
			activity.loadCities();
			break;
		case 2:
			activity.loadHouseInfo();
			break;
		}
	}

}
