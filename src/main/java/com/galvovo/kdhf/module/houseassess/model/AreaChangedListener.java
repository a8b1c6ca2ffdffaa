/*
 * Records the area wheel's new index in the popup so the confirm step can read it, without
 * refreshing any wheel.
 */
package com.galvovo.kdhf.module.houseassess.model;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

//选择的行政变化
class AreaChangedListener implements OnWheelChangedListener {
	final CityPickerPopup popup;

	AreaChangedListener(CityPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		popup.selectedArea = newValue;

	}

}
