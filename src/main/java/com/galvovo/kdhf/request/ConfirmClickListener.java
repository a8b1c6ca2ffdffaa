package com.galvovo.kdhf.request;

import android.content.Intent;
import android.view.View;

import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.module.login.LoginActivity;
import com.galvovo.kdhf.module.login.RegisterPhoneActivity;
import com.galvovo.kdhf.util.PrefsHelper;

/**
 * Confirm button of the login-expired dialog. It picks the next screen from saved preferences.
 */
class ConfirmClickListener implements View.OnClickListener {
    final RequestManager outer;

    ConfirmClickListener(RequestManager requslistmanager) {
        outer = requslistmanager;
    }
	
	@Override
	public void onClick(View v) {
		String rname = PrefsHelper.getInstance(outer.context).getString("Rname");
		String Uname = PrefsHelper.getInstance(outer.context).getString("Uname");
		// A missing or invalid saved phone number leads to registration instead of login.
		if(StringUtils.isEmpty(Uname) || !StringUtils.isPhoneNumber(Uname)){
			Intent ayintent = new Intent(outer.context,RegisterPhoneActivity.class);
			ayintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// NEW_TASK is needed because outer.context need not be an Activity.
			ayintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			outer.context.startActivity(ayintent);
		}else{
			// The "tag" extra carries the saved Rname when present, otherwise the masked phone
			// number.
			if(!StringUtils.isEmpty(rname)){
				Intent ayintent = new Intent(outer.context,LoginActivity.class);
				ayintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ayintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ayintent.putExtra("tag", rname);
				ayintent.putExtra("phone", Uname);
				outer.context.startActivity(ayintent);
			}else{
				Intent ayintent = new Intent(outer.context,LoginActivity.class);
				ayintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ayintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ayintent.putExtra("tag", StringUtils.maskPhone(Uname));
				ayintent.putExtra("phone", Uname);
				outer.context.startActivity(ayintent);
			}
		}
	}
}
