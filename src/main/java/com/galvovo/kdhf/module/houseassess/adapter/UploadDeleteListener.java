/*
 * Debounced click handler for an upload cell's delete icon; rather than removing the item at once,
 * it asks the adapter to show a confirm dialog for that position.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

class UploadDeleteListener extends DebouncedClickListener {
    final UploadPicAdapter adapter;
    final int position;

    UploadDeleteListener(UploadPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        adapter.showDeleteDialog(position);
    }
}
