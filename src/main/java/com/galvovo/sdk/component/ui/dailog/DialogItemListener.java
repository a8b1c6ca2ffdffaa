package com.galvovo.sdk.component.ui.dailog;

import android.view.View;

class DialogItemListener implements View.OnClickListener {
    final ItemListDialog dialog;
    final ItemListDialog.OnItemClickListener item;
    final int position;

    DialogItemListener(ItemListDialog dialog, ItemListDialog.OnItemClickListener item, int position) {
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    /**
     * The item callback runs before dismiss. The position is fixed when the listener is built.
     */
    @Override
    public void onClick(View v) {
        item.onItemClick(position);
        dialog.dialog.dismiss();
    }
}
