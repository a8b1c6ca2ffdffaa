/*
 * Pull-to-refresh handler that reloads the user-center data; UserCenterCallback later stops the
 * spinner.
 */
package com.galvovo.kdhf.module.account;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AccountFragment fragment;

    RefreshListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadUserCenter();
    }
}
