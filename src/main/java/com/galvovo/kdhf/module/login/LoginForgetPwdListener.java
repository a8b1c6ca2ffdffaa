/*
 * Holds the login activity and, on each click that DebouncedClickListener passes through, asks it
 * for a reset code; the listener keeps no state of its own.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

/**
 * Delegates the click to requestResetCode on the login activity.
 */
class LoginForgetPwdListener extends DebouncedClickListener {
    final LoginActivity activity;

    LoginForgetPwdListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.requestResetCode();
    }
}
