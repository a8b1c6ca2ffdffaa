/*
 * Delayed first load: turns the spinner on in code, since no gesture started it, and then requests
 * the user-center data.
 */
package com.galvovo.kdhf.module.account;

class RefreshRunnable implements Runnable {
    final AccountFragment fragment;

    RefreshRunnable(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadUserCenter();
    }
}
