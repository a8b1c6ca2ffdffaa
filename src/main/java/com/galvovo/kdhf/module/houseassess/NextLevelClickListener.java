/*
 * Tapping the second breadcrumb goes back from the third list to the second. It pops the fragment3
 * entry inclusively and clears the third breadcrumb.
 */
package com.galvovo.kdhf.module.houseassess;

import android.app.FragmentManager;
import android.view.View;

import com.galvovo.dialog.StringUtils;

class NextLevelClickListener implements View.OnClickListener {
    final SearchCommunityActivity activity;

    NextLevelClickListener(SearchCommunityActivity context){
        this.activity = context;
    }
    @Override
    public void onClick(View v) {
        // Nothing happens until a first-level pick has filled this breadcrumb.
        if (StringUtils.isEmpty(activity.chooseText2.getText().toString())){
            return;
        }
        activity.getFragmentManager().popBackStackImmediate("fragment3", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        activity.currentTag = "fragment2";
        activity.chooseText3.setText("");
    }
}
