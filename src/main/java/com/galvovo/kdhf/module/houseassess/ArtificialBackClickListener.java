/*
 * Back button handler that closes ArtificialAssessActivity by finishing it and changes nothing
 * else.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;

class ArtificialBackClickListener implements View.OnClickListener {

	final ArtificialAssessActivity activity;

	ArtificialBackClickListener(ArtificialAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
