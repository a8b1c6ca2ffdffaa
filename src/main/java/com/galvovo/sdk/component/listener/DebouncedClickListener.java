/*
 * Forwards a click to onDebouncedClick only when more than 600 ms have passed since the last
 * forwarded click; dropped clicks don't reset the clock, so clicks at 0, 500 and 700 ms forward
 * the first and third.
 */
package com.galvovo.sdk.component.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 防抖动Click事件Listener
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * 上次点击时间 毫秒值
     */
    private long    lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long current = Calendar.getInstance().getTimeInMillis();
        long timeD = current - lastClickTime;
        if (timeD > 600L) {
            lastClickTime = current;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
