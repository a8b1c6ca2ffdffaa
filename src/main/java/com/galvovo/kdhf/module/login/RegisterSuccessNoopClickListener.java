/*
 * A debounced click listener whose handler does nothing, so taps on the view it is attached to
 * have no effect.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

class RegisterSuccessNoopClickListener extends DebouncedClickListener {
    final RegisterSuccessActivity activity;

    RegisterSuccessNoopClickListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

    }
}
