/*
 * Turns the assessment form of ArtificialAssessActivity into a HouseOrderRequestBean, reading the
 * activity's inputs and fields directly, and posts it to the activity's orderApi. The reply goes
 * to ArtificialAssessResponseCallback, which receives this listener. The arrow click only forwards
 * to the house-type spinner.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.module.houseassess.bean.HouseOrderRequestBean;
import com.galvovo.kdhf.util.PrefsHelper;

/**
 * Assess button and house-type arrow for ArtificialAssessActivity; orders from here are sent with
 * type 2.
 */
class ArtificialAssessSubmitClickListener implements View.OnClickListener {

	final ArtificialAssessActivity activity;

	ArtificialAssessSubmitClickListener(ArtificialAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks from views other than these two ids do nothing.
		switch (v.getId()) {
		case R.id.tv_assess:
			// Only ArtificialAssessResponseCallback dismisses this dialog, on success or failure.
			DialogUtils.showProgressDialog(activity, "正在努力评估中...");
			HouseOrderRequestBean request = new HouseOrderRequestBean();
			request.setType(2);
			if (!StringUtils.isEmpty(activity.moneyInput.getText()
					.toString().trim())) {
				// A bad number only shows a toast; money stays unset and the request still goes
				// out.
				try {
					request.setMoney(activity.moneyInput
							.getText().toString().trim());
				} catch (NumberFormatException e) {
					activity.showToast("借款金额格式不正确，请重新输入");
					e.printStackTrace();
				}
			}
			// The period is filled the same way as the money: a blank field leaves it unset, and a
			// bad value only shows a toast.
			if (!StringUtils.isEmpty(activity.loanMonthInput
					.getText().toString().trim())) {
				try {
					request.setPeriod(activity.loanMonthInput
							.getText().toString().trim());
				} catch (NumberFormatException e) {
					activity.showToast("借款期限格式不正确，请重新输入");
					e.printStackTrace();
				}
			}
			// The city is sent even when blank; it also picks the house number format below.
			request.setCity(activity.cityInput.getText()
					.toString().trim());
			request.setHouse_type(activity.houseTypeId);
			// The house number shape follows the city text: Shanghai first, then Shenzhen or
			// Hangzhou, else the main input as typed.
			String number = "";
			// 上海 is checked first, so it wins. For 深圳南山 the compact form is sent, and for any
			// other city the main input text.
			if (activity.cityInput.getText().toString().trim().contains("上海")) {
				number = activity.fullRealtyNumber();
			} else if (activity.cityInput.getText().toString().trim()
					.contains("深圳")
					|| activity.cityInput.getText().toString().trim()
							.contains("杭州")) {
				number = activity.compactRealtyNumber();
			} else {
				number = activity.getMainInputText();
			}
			request.setHouse_num(number);
			// The shop code is the value stored under "qudaoid" in the app's preferences, not a
			// field of the form.
			request.setShop_code(PrefsHelper.getInstance(
					activity).getString("qudaoid"));
			KDHFApplication.getNetManager().postRequest(
					activity.orderApi,
					request,
					new ArtificialAssessResponseCallback(this));
			break;
		case R.id.iv_housetype:
			// Clicking the arrow opens the spinner's list.
			activity.housetypeSpinner.performClick();
			break;
        }
	}
}
