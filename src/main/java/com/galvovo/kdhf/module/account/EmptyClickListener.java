/*
 * Does nothing on click; the account screen attaches it to the exit dialog's cancel button.
 */
package com.galvovo.kdhf.module.account;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    EmptyClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
