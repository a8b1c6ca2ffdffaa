package com.galvovo.kdhf.module.houseassess;

import com.galvovo.kdhf.module.houseassess.model.CityPickerPopup;

class ArtificialCityPickCallback implements CityPickerPopup.OnAddressSelectedListener {

	final ArtificialAssessActivity activity;

	ArtificialCityPickCallback(ArtificialAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String address, String cityId) {
		activity.cityInput.setText(address.trim());
		// The flag is stored before applyCityRules, so that call already sees the new city.
		activity.pickedCityId = cityId;
		activity.applyCityRules();
	}
}
