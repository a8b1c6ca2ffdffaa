/*
 * Gives a BaseAdapter one optional item-click listener. The click listeners in this package check
 * it for null before calling it.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.widget.BaseAdapter;

/**
 * 封装BaseAdapter 实现ItemClick监听事件
 */
public abstract class ClickableBaseAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onItemClick(Object bean, int position);
    }

    OnItemClickListener listener;


    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
