/*
 * Dispatches the form's clicks by view id. The two arrow icons open their spinners, and the assess
 * button builds an order request and posts it. The manual button carries the entered values to
 * ArtificialAssessActivity, and the community field opens the community search. The assess path
 * reads every field from the activity and posts to orderApi, and HouseAssessSubmitCallback takes
 * the reply. A floor or year that fails to parse stops the submit; other blank fields are left
 * unset.
 */
package com.galvovo.kdhf.module.houseassess;

import android.content.Intent;
import android.view.View;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.module.houseassess.bean.ArtificialBean;
import com.galvovo.kdhf.module.houseassess.bean.HouseOrderRequestBean;
import com.galvovo.kdhf.util.PrefsHelper;

class HouseAssessSubmitClickListener implements View.OnClickListener {

	final HouseAssessActivity activity;

	HouseAssessSubmitClickListener(HouseAssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_housetype:
			// The arrow icons pass a tap on to the spinner, which opens its dropdown as if the
			// spinner itself had been tapped.
			activity.houseTypeSpinner.performClick();
			break;
		case R.id.iv_houseorientation:
			activity.houseOrientationSpinner.performClick();
			break;

		case R.id.tv_assess:
			// HouseAssessSubmitCallback dismisses this dialog, or a floor or year that cannot be read.
			DialogUtils.showProgressDialog(activity, "正在努力评估中...");
			HouseOrderRequestBean request = new HouseOrderRequestBean();
			request.setType(1);
			// Money and period are sent as trimmed text; a blank field leaves the request value
			// unset.
			if (!StringUtils.isEmpty(activity.moneyEdit.getText().toString()
					.trim())) {
				try {
					request.setMoney(activity.moneyEdit.getText().toString()
							.trim());
				} catch (NumberFormatException e) {
					activity.showToast("借款金额格式不正确，请重新输入");
					e.printStackTrace();
				}
			}
			if (!StringUtils.isEmpty(activity.loanMonthEdit.getText()
					.toString().trim())) {
				try {
					request.setPeriod(activity.loanMonthEdit.getText()
							.toString().trim());
				} catch (NumberFormatException e) {
					activity.showToast("借款期限格式不正确，请重新输入");
					e.printStackTrace();
				}
			}
			request.setCity(activity.cityText.getText().toString().trim());
			// The house type and the region ids and names are sent only when the community field
			// has text. They come from fields stored on the activity, not from this view.
			if (!StringUtils.isEmpty(activity.communityEdit.getText()
					.toString())) {
				request.setHouse_type(activity.houseTypeId);
				request.setAddress(activity.provinceName);
				request.setCid(activity.provinceId);
				request.setBind_address(activity.cityName);
				request.setBid(activity.cityId);
				request.setHid_address(activity.districtName);
				request.setHid(activity.districtId);
			}
			if (!StringUtils.isEmpty(activity.houseNumEdit.getText().toString()
					.trim())) {
				try {
					// Floor and year are parsed here, so "12a" shows a toast and the order is not
					// sent.
					request.setTotalfloor(Integer.parseInt(activity.houseNumEdit
							.getText().toString().trim()));
				} catch (NumberFormatException e) {
					activity.showToast("层高格式不正确，请重新输入");
					e.printStackTrace();
					DialogUtils.dismissProgressDialog();
					return;
				}
			}
			if (!StringUtils.isEmpty(activity.houseAreaEdit.getText()
					.toString().trim())) {
				try {
					request.setHouse_area(activity.houseAreaEdit.getText()
							.toString().trim());
				} catch (NumberFormatException e) {
					activity.showToast("房屋面积格式不正确，请重新输入");
					e.printStackTrace();
				}
			}
			if (!StringUtils.isEmpty(activity.floorAreaEdit.getText()
					.toString().trim())) {
				try {
					request.setUnder_area(activity.floorAreaEdit.getText()
							.toString().trim());
				} catch (NumberFormatException e) {
					activity.showToast("地下面积格式不正确，请重新输入");
					e.printStackTrace();
				}
			} else {
				// A blank underground area is sent as "0" instead of being left unset, unlike the
				// other optional fields.
				request.setUnder_area("0");
			}
			// towardsId holds whatever the orientation spinner last reported.
			request.setTowards(activity.towardsId);
			if (!StringUtils.isEmpty(activity.completedDateEdit.getText()
					.toString().trim())) {
				try {
					request.setYear(Integer
							.parseInt(activity.completedDateEdit
									.getText().toString().trim()));
				} catch (NumberFormatException e) {
					activity.showToast("竣工年限格式不正确，请重新输入");
					e.printStackTrace();
					DialogUtils.dismissProgressDialog();
					return;
				}
			}
			// The shop code is read from preferences under "qudaoid" on every submit.
			request.setShop_code(PrefsHelper.getInstance(
					activity).getString("qudaoid"));
			// This is reached only when floor and year parsed or were blank. The progress dialog
			// opened above stays up until the callback answers.
			KDHFApplication.getNetManager().postRequest(
					activity.orderApi,
					request,
					new HouseAssessSubmitCallback(this));
			break;
		case R.id.tv_labour:
			ArtificialBean bean = new ArtificialBean();
			if (!StringUtils.isEmpty(activity.moneyEdit.getText().toString()
					.trim())) {
				bean.setmCled_money(activity.moneyEdit.getText().toString()
						.trim());
			}
			if (!StringUtils.isEmpty(activity.loanMonthEdit.getText()
					.toString().trim())) {
				bean.setmCled_loanmonth(activity.loanMonthEdit.getText()
						.toString().trim());
			}
			if (!StringUtils.isEmpty(activity.cityText.getText().toString()
					.trim())) {
				bean.setmCled_city(activity.cityText.getText().toString());
			}
			// The house type's spinner position, not its id, goes to the manual screen; blank text
			// fields are left unset in the bean.
			bean.setHousetypeId(activity.houseTypePosition);
			Intent intent = new Intent(activity,
					ArtificialAssessActivity.class);
			// The bean travels as an intent extra under "jumpartifi", so ArtificialBean must be
			// Serializable or Parcelable.
			intent.putExtra("jumpartifi", bean);
			activity.startActivity(intent);
			break;
		case R.id.cled_community:
			// pickedCityId is the flag from the city picker, passed on as cityid; without it the
			// search is refused with a toast.
			if (!StringUtils.isEmpty(activity.pickedCityId) ) {
				// Touch focus is turned off before the search screen opens, so tapping the field
				// does not start text entry.
				activity.communityEdit.setFocusableInTouchMode(false);
				Intent intent1 = new Intent(activity,
						SearchCommunityActivity.class);
				intent1.putExtra("cityid", activity.pickedCityId);
				activity.startActivity(intent1);
			} else {
				activity.showToast("请先选择城市区域");
			}
			break;
        }
	}
}
