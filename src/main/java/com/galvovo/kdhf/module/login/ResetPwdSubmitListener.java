/*
 * Forwards a debounced tap on the complete view to ResetPwdActivity.submit, where validation and
 * the request take place.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

class ResetPwdSubmitListener extends DebouncedClickListener {
    final ResetPwdActivity activity;

    ResetPwdSubmitListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.submit();
    }
}
