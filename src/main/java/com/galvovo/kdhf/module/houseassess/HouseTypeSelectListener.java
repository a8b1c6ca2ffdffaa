/*
 * Records the chosen house type on ArtificialAssessActivity. The spinner position indexes
 * houseInfo's house-type list directly, so both must list the types in the same order.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;
import android.widget.AdapterView;

class HouseTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ArtificialAssessActivity activity;

    HouseTypeSelectListener(ArtificialAssessActivity context){
        activity = context;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
        activity.houseTypeId = activity.houseInfo.getHouse_type_text().get(position).getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
