/*
 * Switches from the search to ArtificialAssessActivity and finishes the hosting activity, so
 * backing out of manual assessment does not return to the search.
 */
package com.galvovo.kdhf.module.houseassess;

import android.content.Intent;
import android.view.View;

class PullArtificialClickListener implements  View.OnClickListener {
    final PullFragment fragment;
    PullArtificialClickListener(PullFragment context){
        this.fragment = context;

    }
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(fragment.getActivity(), ArtificialAssessActivity.class);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().finish();
    }
}
