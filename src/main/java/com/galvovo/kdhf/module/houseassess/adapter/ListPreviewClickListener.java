/*
 * Debounced handler for a cell's progress overlay. It sends the same bean and position to the same
 * item-click listener as a tap on the cell, so both areas act alike. It ignores the click when no
 * listener is set.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.view.View;

import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;
import com.galvovo.sdk.component.listener.DebouncedClickListener;

class ListPreviewClickListener extends DebouncedClickListener {
    final ListPicAdapter adapter;
    final SelectPicBean bean;
    final int position;

    ListPreviewClickListener(ListPicAdapter adapter, SelectPicBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemClick(bean, position);
        }
    }
}
