/*
 * Records the orientation id for the chosen spinner row by indexing houseInfoResponse's towards
 * list at the same position. This relies on towardsList having been filled in that order.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;
import android.widget.AdapterView;

class HouseAssessTowardsSelectedListener implements AdapterView.OnItemSelectedListener {

	final HouseAssessActivity activity;

	HouseAssessTowardsSelectedListener(HouseAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.towardsId = activity.houseInfoResponse.getTowards()
				.get(position).getId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
