/*
 * Tapping the first breadcrumb pops the fragment2 entry and everything above it, which returns to
 * the first list. It then resets currentTag and clears both deeper breadcrumbs.
 */
package com.galvovo.kdhf.module.houseassess;

import android.app.FragmentManager;
import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchCommunityActivity activity;

    ClearSearchClickListener(SearchCommunityActivity context){
        this.activity = context;
    }
    @Override
    public void onClick(View v) {

        activity.getFragmentManager().popBackStackImmediate("fragment2", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        activity.currentTag = "fragment1";
        activity.chooseText2.setText("");
        activity.chooseText3.setText("");
    }
}
