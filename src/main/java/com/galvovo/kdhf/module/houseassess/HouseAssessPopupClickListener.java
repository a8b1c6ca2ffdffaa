/*
 * Opens the city picker at the bottom of the window once the city list has arrived. Before that
 * cityResponse is null and the click does nothing. The keyboard is hidden first, and the chosen
 * city goes to cityPickCallback.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.Gravity;
import android.view.View;

import com.galvovo.kdhf.module.houseassess.model.CityPickerPopup;
import com.galvovo.kdhf.util.CommonUtil;

class HouseAssessPopupClickListener implements View.OnClickListener {

	final HouseAssessActivity activity;

	HouseAssessPopupClickListener(HouseAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.cityResponse != null) {
			CommonUtil.hideKeyboard(activity);
			activity.assessPopup = new CityPickerPopup(activity,
					activity.cityResponse.getItem(), "");
			activity.assessPopup.showAtLocation(activity.getWindow()
					.getDecorView(), Gravity.BOTTOM, 0, 0);
			activity.assessPopup.setListener(activity.cityPickCallback);
		}
	}

}
