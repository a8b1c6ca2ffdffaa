package com.galvovo.sdk.component.ui.dailog;

import android.view.View;

/**
 * Closes the list dialog's inner dialog without calling any item callback.
 */
class DialogDismissListener implements View.OnClickListener {
    final ItemListDialog dialog;

    DialogDismissListener(ItemListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
