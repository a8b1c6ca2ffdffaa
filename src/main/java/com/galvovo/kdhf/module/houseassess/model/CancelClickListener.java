/*
 * When the cancel view's click reaches onDebouncedClick, this closes the city picker popup without
 * reporting any selection to the popup's listener.
 */
package com.galvovo.kdhf.module.houseassess.model;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

//取消点击
class CancelClickListener extends DebouncedClickListener {
	final CityPickerPopup popup;

	CancelClickListener(CityPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDebouncedClick(View v) {
		popup.dismiss();

	}

}
