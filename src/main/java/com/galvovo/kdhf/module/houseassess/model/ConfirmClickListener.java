/*
 * On a confirm click, joins the three selected names into one address, looks up the chosen city's
 * id, hands both to the popup's listener and closes the popup.
 */
package com.galvovo.kdhf.module.houseassess.model;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

//确定点击
class ConfirmClickListener extends DebouncedClickListener {
	final CityPickerPopup popup;

	ConfirmClickListener(CityPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDebouncedClick(View v) {
		// Province and city are separated by one space, city and area by two; with indices 1, 2, 0
		// the result is provinceNames[1], cityNames[2] and areaNames[0] joined that way.
		popup.selectedAddress = popup.provinceNames.get(popup.selectedProvince) + " " + popup.cityNames.get(popup.selectedCity) + "  " + popup.areaNames.get(popup.selectedArea);
		String cityId = popup.provinces.get(popup.selectedProvince).getCity().get(popup.selectedCity).getId();
		popup.listener.onAddressSelected(popup.selectedAddress, cityId);
		popup.dismiss();

	}

}
