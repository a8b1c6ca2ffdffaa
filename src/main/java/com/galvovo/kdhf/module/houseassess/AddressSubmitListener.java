/*
 * Receives the outcome of an address picker for a pull-style fragment. Dismissing the picker
 * re-runs the fragment's search. Choosing an address builds a construction request from the
 * address and city id, stores it on the fragment and loads it.
 */
package com.galvovo.kdhf.module.houseassess;

import com.galvovo.kdhf.module.houseassess.listener.AssessListener;
import com.galvovo.kdhf.module.houseassess.bean.GetConstructionRequestBean;
import com.galvovo.kdhf.util.CallerLog;

class AddressSubmitListener implements AssessListener {
    final PullFragment fragment;

    AddressSubmitListener(PullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.reloadSearch();
    }

    @Override
    public void onChoose(String address, int cityId) {
        CallerLog.logWithCaller(this.getClass().toString());

        GetConstructionRequestBean requestBean = new GetConstructionRequestBean();
        requestBean.setCity_id(cityId);
        requestBean.setAddress(address);
        // Stored before loading, so the fragment keeps the request that is now in use.
        fragment.requestBean = requestBean;
        this.fragment.loadData(requestBean);
    }
}
