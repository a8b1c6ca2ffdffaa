/*
 * Negative-button handler of the picture delete dialog; its click body is empty, so the list stays
 * unchanged.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.view.View;

class ListCancelListener implements View.OnClickListener {
    final ListPicAdapter adapter;

    ListCancelListener(ListPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
