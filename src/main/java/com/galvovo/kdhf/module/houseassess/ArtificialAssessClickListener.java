package com.galvovo.kdhf.module.houseassess;

import android.view.Gravity;
import android.view.View;

import com.galvovo.kdhf.module.houseassess.model.CityPickerPopup;
import com.galvovo.kdhf.util.CommonUtil;

class ArtificialAssessClickListener implements  View.OnClickListener {

    final ArtificialAssessActivity activity;

    ArtificialAssessClickListener(ArtificialAssessActivity context){
        this.activity = context;

    }
    @Override
    public void onClick(View v) {
        // Taps are ignored until the city list has loaded.
        if(activity.citySearchResult==null){
            return;
        }
        // The keyboard is hidden so it does not cover the popup.
        CommonUtil.hideKeyboard(activity);
        // A new popup is built on every tap, shown at the bottom of the window, and given
        // cityPickCallback for the selection.
        activity.assessModel = new CityPickerPopup(activity,
                activity.citySearchResult.getItem(), "");
        activity.assessModel.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        activity.assessModel.setListener(activity.cityPickCallback);
    }
}
