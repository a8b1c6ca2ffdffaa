/*
 * Routes the result screen's button according to the result code held on AssessResultActivity.
 */
package com.galvovo.kdhf.module.houseassess;

import android.content.Intent;
import android.view.View;

import com.galvovo.kdhf.module.order.OrderDetailActivity;
import com.galvovo.kdhf.uploadFiles.UpLoadPictureActivity;

class AssessResultClickListener implements View.OnClickListener {

	final AssessResultActivity activity;

	AssessResultClickListener(AssessResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.code) {
		// Code 0 opens the order detail for the order id and finishes the result screen, so back
		// does not return to it.
		case 0:
			Intent intent = new Intent(activity,
					OrderDetailActivity.class);
			intent.putExtra("orderId",
					activity.assessResult.getOrder_id());
			activity.startActivity(intent);
			activity.finish();
			break;
		// Codes 8, 200 and 100 open picture upload for the same order and keep the result screen
		// open; any other code does nothing.
		case 8:
		case 200:
		case 100:
			Intent intent1 = new Intent(activity,
					UpLoadPictureActivity.class);
			intent1.putExtra("orderId",
					activity.assessResult.getOrder_id());
			activity.startActivity(intent1);
			break;
        }
	}
}
