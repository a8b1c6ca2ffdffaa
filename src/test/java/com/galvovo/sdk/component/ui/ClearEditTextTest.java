/*
 * Puts ClearEditText in a real layout and checks three things: its clear icon appears only with
 * focus and text, every focus listener set on it runs, and a touch released on the icon empties
 * the field. The field is measured and laid out before the touch, so that the icon's position can
 * be computed.
 */
package com.galvovo.sdk.component.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    @Test
    public void iconShowsWithTextTapClearsAndEveryFocusListenerRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ClearEditText edit = new ClearEditText(activity, null);
        root.addView(new View(activity), 1, 1);
        root.addView(edit, 300, 60);
        activity.setContentView(root);
        final List<String> calls = new ArrayList<>();
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                calls.add("a" + hasFocus);
            }
        });
        // Both listeners are later seen to run in order, so a second set call adds a listener
        // rather than replacing the first.
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                calls.add("b" + hasFocus);
            }
        });

        edit.setText("13800");
        // Text alone does not show the icon; the field needs focus too.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertEquals("[atrue, btrue]", calls.toString());
        assertNotNull(edit.getCompoundDrawables()[2]);
        edit.setText("");
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("138");
        assertNotNull(edit.getCompoundDrawables()[2]);

        // A fixed measure and layout give the field a real width, without which the icon's hit
        // area cannot be computed.
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 100);
        // The total right padding includes the icon, so this x lies on the icon's left edge.
        float x = edit.getWidth() - edit.getTotalPaddingRight();
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at that x clears the text, and with the text gone the icon hides as
        // well.
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
