/*
 * Debounced click handler for a cell's delete icon; instead of removing the item at once, it asks
 * the adapter to show a confirm dialog for that position.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

class ListDeleteListener extends DebouncedClickListener {
    final ListPicAdapter adapter;
    final int position;

    ListDeleteListener(ListPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        adapter.showDeleteDialog(position);
    }
}
