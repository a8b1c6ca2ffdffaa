package com.galvovo.sdk.component.ui.dailog;

import android.view.View;

/**
 * Closes the action sheet without calling any item callback.
 */
class DialogDismissListener implements View.OnClickListener {
    final ActionDialog dialog;

    DialogDismissListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
