/*
 * Exit-dialog button handler that starts the logout request through the fragment's logout method.
 */
package com.galvovo.kdhf.module.account;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    LogoutClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logout();
    }
}
