/*
 * Adjusts MainActivity's layout for the soft keyboard: when it shows, the fragment container gets
 * all remaining height and the tab bar and divider are hidden; when it hides, the tab bar and
 * divider come back.
 */
package com.galvovo.kdhf;

import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.kdhf.view.KeyboardLinearLayout;

class KeyboardStateHandler implements KeyboardLinearLayout.KeyboardStateListener {
	final MainActivity activity;

	KeyboardStateHandler(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onStateChanged(int state) {
		// -3: keyboard shown, -2: keyboard hidden
		if (KeyboardLinearLayout.KEYBOARD_STATE_SHOW == state) {
			// Zero height with weight 1 makes the container take whatever height the parent layout
			// has left.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
			param.weight = 1;
			activity.container.setLayoutParams(param);
			activity.tabGroup.setVisibility(View.GONE);
			activity.divider.setVisibility(View.GONE);
		} else if (KeyboardLinearLayout.KEYBOARD_STATE_HIDE == state) {
			activity.tabGroup.setVisibility(View.VISIBLE);
			activity.divider.setVisibility(View.VISIBLE);
		}

	}
}
