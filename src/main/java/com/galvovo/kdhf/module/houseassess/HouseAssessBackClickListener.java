/*
 * Back button handler that closes HouseAssessActivity by finishing it and does nothing else.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;

class HouseAssessBackClickListener implements View.OnClickListener {

	final HouseAssessActivity activity;

	HouseAssessBackClickListener(HouseAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
