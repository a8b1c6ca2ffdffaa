/*
 * Reacts to a new city on the middle wheel: it stores the index, rebuilds the area names for that
 * city of the selected province, and resets the area wheel to its first entry.
 */
package com.galvovo.kdhf.module.houseassess.model;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

//选择的区域变化
class CityChangedListener implements OnWheelChangedListener {
	final CityPickerPopup popup;

	CityChangedListener(CityPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		popup.selectedCity = newValue;
		// Area goes back to 0 because the old index may exceed the new city's area count, for
		// example index 5 when the new city has 3 areas.
		popup.selectedArea = 0;
		popup.areaNames = new ArrayList<String>();
		for (int i = 0; i < popup.provinces.get(popup.selectedProvince).getCity().get(popup.selectedCity).getArea().size(); i++) {
			popup.areaNames.add(popup.provinces.get(popup.selectedProvince).getCity().get(popup.selectedCity).getArea().get(i).getName());
		}
		ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(popup.activity, popup.areaNames);
		popup.areaPicker.setViewAdapter(areaAdapter);
		popup.areaPicker.setCurrentItem(0);

	}

}
