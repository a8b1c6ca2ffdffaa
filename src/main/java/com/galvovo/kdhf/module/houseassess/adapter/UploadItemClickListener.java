/*
 * Debounced handler for a whole upload cell. It passes the cell's bean and position to the
 * adapter's OnPicClickListener, which is read at click time, and drops the click when none is set.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.view.View;

import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;
import com.galvovo.sdk.component.listener.DebouncedClickListener;

class UploadItemClickListener extends DebouncedClickListener {
    final UploadPicAdapter adapter;
    final SelectPicBean bean;
    final int position;

    UploadItemClickListener(UploadPicAdapter adapter, SelectPicBean bean, int position) {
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
