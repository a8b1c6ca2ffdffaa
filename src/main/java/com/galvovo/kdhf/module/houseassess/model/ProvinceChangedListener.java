/*
 * Reacts to a new province by resetting city and area to index 0. It refills cityNames with that
 * province's cities and areaNames with the areas of its first city, then gives both lower wheels
 * fresh adapters set to item 0.
 */
package com.galvovo.kdhf.module.houseassess.model;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

//选择的省行政变化
class ProvinceChangedListener implements OnWheelChangedListener {
	final CityPickerPopup popup;

	ProvinceChangedListener(CityPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		popup.selectedProvince = newValue;
		popup.selectedCity = 0;
		popup.selectedArea = 0;
		// The lists are cleared and refilled in place rather than replaced, and a null list is
		// created first so the loops below can add to it.
		if (popup.cityNames == null) {
			popup.cityNames = new ArrayList<String>();
		} else {
			popup.cityNames.clear();
		}
		for (int i = 0; i < popup.provinces.get(popup.selectedProvince).getCity().size(); i++) {
			popup.cityNames.add(popup.provinces.get(popup.selectedProvince).getCity().get(i).getName());
		}
		ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(popup.activity, popup.cityNames);
		popup.cityPicker.setViewAdapter(cityAdapter);
		popup.cityPicker.setCurrentItem(0);

		if (popup.areaNames == null) {
			popup.areaNames = new ArrayList<String>();
		} else {
			popup.areaNames.clear();
		}
		// Areas come from city 0 because the city wheel was just reset there, so the new province
		// must have at least one city for get(0) to succeed.
		for (int i = 0; i < popup.provinces.get(popup.selectedProvince).getCity().get(0).getArea().size(); i++) {
			popup.areaNames.add(popup.provinces.get(popup.selectedProvince).getCity().get(0).getArea().get(i).getName());
		}
		ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(popup.activity, popup.areaNames);
		popup.areaPicker.setViewAdapter(areaAdapter);
		popup.areaPicker.setCurrentItem(0);

	}

}
