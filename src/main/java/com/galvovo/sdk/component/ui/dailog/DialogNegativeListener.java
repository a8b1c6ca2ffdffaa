/*
 * Wraps the caller's listener for the negative button: the caller's handler runs first, and the
 * builder's dialog is dismissed only after it returns.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.view.View;

class DialogNegativeListener implements View.OnClickListener {
    final AlertDialogBuilder builder;

    final View.OnClickListener listener;

    DialogNegativeListener(AlertDialogBuilder builder, View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        builder.dialog.dismiss();
    }
}
