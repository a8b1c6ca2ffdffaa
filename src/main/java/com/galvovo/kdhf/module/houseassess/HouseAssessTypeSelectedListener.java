/*
 * Records the chosen house type's id from houseInfoResponse at the spinner position, together with
 * the position itself, which the manual assessment button passes on instead of the id.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;
import android.widget.AdapterView;

class HouseAssessTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	final HouseAssessActivity activity;

	HouseAssessTypeSelectedListener(HouseAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		activity.houseTypeId = activity.houseInfoResponse.getHouse_type_text()
				.get(position).getId();
		activity.houseTypePosition = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
