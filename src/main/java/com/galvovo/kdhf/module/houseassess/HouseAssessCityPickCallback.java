package com.galvovo.kdhf.module.houseassess;

import com.galvovo.kdhf.module.houseassess.model.CityPickerPopup;

class HouseAssessCityPickCallback implements CityPickerPopup.OnAddressSelectedListener {

	final HouseAssessActivity activity;

	HouseAssessCityPickCallback(HouseAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String data, String app_flag) {
		activity.cityText.setText(data.trim());
		// cityInput keeps the picked flag, not text; community search needs it non-empty.
		activity.cityInput = app_flag;
	}
}
