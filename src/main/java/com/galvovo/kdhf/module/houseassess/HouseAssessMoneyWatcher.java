package com.galvovo.kdhf.module.houseassess;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Same money rules as the manual screen: four decimals at most, "." becomes "0.", "0" followed by
 * anything but a dot is cut back.
 */
class HouseAssessMoneyWatcher implements TextWatcher {

	final HouseAssessActivity activity;

	HouseAssessMoneyWatcher(HouseAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// keep at most four decimal places
		if (s.toString().contains(".")) {
			// "3.141592" has its dot at 1, so 8 - 1 - 1 = 6 places, cut to "3.1415".
			if (s.length() - 1 - s.toString().indexOf(".") > 4) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 5);
				activity.moneyEdit.setText(s);
				activity.moneyEdit.setSelection(s.length());
			}
		}
		// a leading dot gets a zero in front
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			activity.moneyEdit.setText(s);
			activity.moneyEdit.setSelection(2);
		}

		// a leading zero may only be followed by a dot
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.moneyEdit.setText(s.subSequence(0, 1));
				activity.moneyEdit.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
