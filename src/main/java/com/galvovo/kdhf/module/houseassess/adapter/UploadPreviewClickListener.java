/*
 * Debounced handler for an upload cell's progress overlay. It sends the same bean and position to
 * the same OnPicClickListener as a tap on the cell, so both areas act alike. It ignores the click
 * when no listener is set.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.view.View;

import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;
import com.galvovo.sdk.component.listener.DebouncedClickListener;

class UploadPreviewClickListener extends DebouncedClickListener {
    final UploadPicAdapter adapter;
    final SelectPicBean bean;
    final int position;

    UploadPreviewClickListener(UploadPicAdapter adapter, SelectPicBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (adapter.getOnPicClickListener() != null) {
            adapter.getOnPicClickListener().onItemClick(bean, position);
        }
    }
}
