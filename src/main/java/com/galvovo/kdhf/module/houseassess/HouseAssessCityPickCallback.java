package com.galvovo.kdhf.module.houseassess;

import com.galvovo.kdhf.module.houseassess.model.CityPickerPopup;

class HouseAssessCityPickCallback implements CityPickerPopup.OnAddressSelectedListener {

	final HouseAssessActivity activity;

	HouseAssessCityPickCallback(HouseAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String address, String cityId) {
		activity.cityText.setText(address.trim());
		// pickedCityId keeps the picked flag, not text; community search needs it non-empty.
		activity.pickedCityId = cityId;
	}
}
