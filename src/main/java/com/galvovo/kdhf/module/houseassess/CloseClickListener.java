/*
 * Title-bar back action for the community search; it finishes the activity without posting any
 * selection.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SearchCommunityActivity activity;

    CloseClickListener(SearchCommunityActivity context){
        this.activity = context;
    }
    @Override
    public void onClick(View v) {
         activity.finish();
    }
}
