/*
 * Click handler for one item of an ActionDialog: it reports the item's fixed position to the
 * callback first, then dismisses the dialog held in the ActionDialog's dialog field.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.view.View;

class DialogItemListener implements View.OnClickListener {
    final ActionDialog dialog;
    final ActionDialog.OnItemClickListener item;
    final int position;

    DialogItemListener(ActionDialog dialog, ActionDialog.OnItemClickListener item, int position) {
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        item.onSelect(position);
        dialog.dialog.dismiss();
    }
}
