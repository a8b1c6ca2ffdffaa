/*
 * Checks that DebouncedClickListener passes a first click on and drops a second one that comes
 * within 600 ms.
 */
package com.galvovo.sdk.component.listener;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class DebouncedClickListenerTest {

    private int clicks;

    @Test
    public void secondClickWithin600msIsDropped() throws InterruptedException {
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clicks++;
            }
        };
        listener.onClick(null);
        listener.onClick(null);
        assertEquals(1, clicks);
        // 650 ms is past the 600 ms window, so the next click counts again.
        Thread.sleep(650);
        listener.onClick(null);
        assertEquals(2, clicks);
    }
}
