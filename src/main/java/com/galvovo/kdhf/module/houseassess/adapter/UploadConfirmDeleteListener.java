/*
 * Positive-button handler of the delete dialog: removes the picture at the position given when the
 * dialog was built, then redraws all items.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.view.View;

class UploadConfirmDeleteListener implements View.OnClickListener {
    final UploadPicAdapter adapter;
    final int position;

    UploadConfirmDeleteListener(UploadPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.pics.remove(position);
        adapter.notifyDataSetChanged();
    }
}
