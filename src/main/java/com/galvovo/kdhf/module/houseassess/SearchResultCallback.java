/*
 * Handles the HTTP reply of a search started by the request runnable. A failure shows the empty
 * state. A success parses the JSON and replaces the fragment's result list. It then shows either
 * the list or the empty state and signals the fragment's refresh handler.
 */
package com.galvovo.kdhf.module.houseassess;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;
import com.galvovo.dialog.DensityUtils;
import com.galvovo.kdhf.module.houseassess.bean.SearchResponseBean;

class SearchResultCallback implements HttpCallback {
    final PullFragmentRequestRunnable owner;

    SearchResultCallback(PullFragmentRequestRunnable outer) {
        this.owner = outer;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        owner.fragment.showNoData();
    }

    @Override
    public void onSuccess(String response) {
        SearchResponseBean searchResponseBean = DensityUtils.fromJson(response, SearchResponseBean.class);
        // Cleared first so the list holds only this response's items and not those of an earlier
        // search.
        owner.fragment.searchItems.clear();
        owner.fragment.searchItems.addAll(searchResponseBean.getItem());
        if (owner.fragment.searchItems.size() == 0) {
            owner.fragment.showNoData();
        } else {
            owner.fragment.showList();
        }

        owner.fragment.refreshHandler.sendEmptyMessage(101);
    }
}
