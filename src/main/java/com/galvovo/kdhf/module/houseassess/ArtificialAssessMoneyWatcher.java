/*
 * Checks the loan amount in the activity's moneyInput on each change, and rewrites the field with
 * the cursor at its end when the text breaks a rule.
 */
package com.galvovo.kdhf.module.houseassess;

import android.text.Editable;
import android.text.TextWatcher;

class ArtificialAssessMoneyWatcher implements TextWatcher {

	final ArtificialAssessActivity activity;

	ArtificialAssessMoneyWatcher(ArtificialAssessActivity activity) {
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
			// Digits after the dot are length minus one minus the dot's index. For "12.34567" that
			// is 8-1-2=5, so the text is cut at index+5, giving "12.3456".
			if (s.length() - 1 - s.toString().indexOf(".") > 4) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 5);
				activity.moneyInput.setText(s);
				activity.moneyInput.setSelection(s.length());
			}
		}
		// a leading dot gets a zero in front
		if (s.toString().trim().substring(0).equals(".")) {
			// Only a lone "." matches; it becomes "0." with the cursor after the dot.
			s = "0" + s;
			activity.moneyInput.setText(s);
			activity.moneyInput.setSelection(2);
		}

		// a leading zero may only be followed by a dot
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			// For "05" the second character is not a dot, so the field falls back to "0"; "0.5"
			// passes.
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.moneyInput.setText(s.subSequence(0, 1));
				activity.moneyInput.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
