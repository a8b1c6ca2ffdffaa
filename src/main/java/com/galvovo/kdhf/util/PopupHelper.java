/*
 * One popup at a time: showErrorPopup drops any earlier one, adds popup_error over the whole
 * content of the last tracked activity, and keeps the view in popup so dismissPopup can detach it
 * later.
 */
package com.galvovo.kdhf.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.R;
import com.galvovo.network.http.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracked screens (BaseActivity adds and removes them) and the error popup shown over the top
 * one.
 */
public class PopupHelper {

	public static final String noConnectStyleTag = "noConnect";
	public static final String noRecordStyleTag = "noRecord";

	/**
	 * The last element is taken as the top screen.
	 */
	public static List<Activity> activityStack = new ArrayList<Activity>();

	private static View popup;

	public interface PopupClickListener {
		void onClick();
	}

	/**
	 * Covers the top tracked screen with the error's message, or the style's own when it has none,
	 * and a retry button that closes the popup and runs listener.
	 */
	public static void showErrorPopup(ErrorInfo error, final PopupClickListener listener, String styleTag) {
		dismissPopup();
		// With nothing tracked there is nowhere to attach, so nothing shows and listener never
		// runs.
		if (activityStack.isEmpty()) {
			return;
		}
		Activity activity = activityStack.get(activityStack.size() - 1);
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_error, null);
		String message = error == null ? null : error.getMessage();
		if (StringUtils.isEmpty(message)) {
			// Only noRecordStyleTag picks the no-record text; any other tag, null included, gets
			// the no-connect text.
			message = activity.getString(noRecordStyleTag.equals(styleTag) ? R.string.popup_no_record
					: R.string.popup_no_connect);
		}
		((TextView) view.findViewById(R.id.popup_message)).setText(message);
		view.findViewById(R.id.popup_retry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before listener runs, so a listener that shows a new popup does not
				// have it removed.
				dismissPopup();
				listener.onClick();
			}
		});
		activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		popup = view;
	}

	public static void dismissPopup() {
		// A view with no parent needs no removal; popup is cleared either way.
		if (popup != null && popup.getParent() != null) {
			((ViewGroup) popup.getParent()).removeView(popup);
		}
		popup = null;
	}
}
