/*
 * Nothing is reported until a listener is set, and each size change gives at most one call.
 */
package com.galvovo.kdhf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout of a screen resized by the soft keyboard (adjustResize): a shrinking height reports
 * the keyboard shown, a growing one reports it hidden.
 */
public class KeyboardLinearLayout extends LinearLayout {
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;

    private KeyboardStateListener listener;

    public interface KeyboardStateListener {
        void onStateChanged(int state);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardStateListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout and rotations are no keyboard change.
        if (listener == null || oldh == 0 || w != oldw || h == oldh) {
            return;
        }
        // Any height change at the same width counts, however small: 1920 to 1200 gives SHOW, 1200
        // to 1920 gives HIDE.
        listener.onStateChanged(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
    }
}
