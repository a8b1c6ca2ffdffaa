/*
 * Click handler used when no button was set; it only dismisses the builder's dialog.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final AlertDialogBuilder builder;

    DialogCancelListener(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        builder.dialog.dismiss();
    }
}
