/*
 * Leaves the search entirely by finishing the hosting activity, rather than stepping back one
 * level.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;

class PullBackClickListener implements View.OnClickListener {
    final PullFragment fragment;
    PullBackClickListener(PullFragment context){
        this.fragment = context;
    }
    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
