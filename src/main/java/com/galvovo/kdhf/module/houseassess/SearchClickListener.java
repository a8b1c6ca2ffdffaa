/*
 * On the first level, the search button reruns the presenter's query with the current keyword and
 * parsed city id. On deeper levels it calls the presenter's onDismiss instead.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchCommunityActivity activity;

     SearchClickListener(SearchCommunityActivity context){
        this.activity = context;
    }
    @Override
    public void onClick(View v) {
        if(activity.currentTag.equals("fragment1")) {
            activity.searchPresenter.onChoose(activity.keyword,Integer.parseInt(activity.cityId));
        }else {
            activity.searchPresenter.onDismiss();
        }
    }
}
