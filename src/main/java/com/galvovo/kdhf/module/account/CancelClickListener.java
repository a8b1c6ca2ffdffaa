/*
 * Closes the channel-binding dialog it was given and sends nothing.
 */
package com.galvovo.kdhf.module.account;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AccountFragment fragment;
    final Dialog dialog;

    CancelClickListener(AccountFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
