/*
 * On a debounced tap, checks the password length and then passes the stored phone and the typed
 * password to the activity's login.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;

class LoginSubmitListener extends DebouncedClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only the lower bound is checked here: five characters stop with a toast, and six or more
        // go through.
        if (activity.passwordInput.length() < 6) {
            activity.showToast("密码必须为6~16字符");
            return;
        }

        this.activity.login(
                this.activity.phone,
                this.activity.passwordInput.getText().toString());
    }
}
