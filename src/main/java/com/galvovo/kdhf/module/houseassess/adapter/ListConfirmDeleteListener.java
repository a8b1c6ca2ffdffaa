/*
 * Positive-button handler of the delete dialog: removes the picture at the position given when the
 * dialog was built, then redraws the list.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.view.View;

class ListConfirmDeleteListener implements View.OnClickListener {
    final ListPicAdapter adapter;
    final int position;

    ListConfirmDeleteListener(ListPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.pics.remove(position);
        adapter.notifyDataSetChanged();
    }
}
