/*
 * On every global layout pass, smoothly scrolls the login screen's scroll view to a fixed vertical
 * offset of 200 pixels.
 */
package com.galvovo.kdhf.module.login;

import android.view.ViewTreeObserver;

class LoginScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;

    LoginScrollListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.scrollView.smoothScrollTo(0, 200);

    }
}
