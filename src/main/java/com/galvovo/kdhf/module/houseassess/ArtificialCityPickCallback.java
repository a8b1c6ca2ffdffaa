package com.galvovo.kdhf.module.houseassess;

import com.galvovo.kdhf.module.houseassess.model.CityPickerPopup;

class ArtificialCityPickCallback implements CityPickerPopup.OnAddressSelectedListener {

	final ArtificialAssessActivity activity;

	ArtificialCityPickCallback(ArtificialAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String data, String app_flag) {
		activity.cityInput.setText(data.trim());
		// The flag is stored before applyCityRules, so that call already sees the new city.
		activity.pendingValue = app_flag;
		activity.applyCityRules();
	}
}
