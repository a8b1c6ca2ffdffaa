/*
 * On every layout pass of the tree it is registered on, scrolls the activity's scroll view
 * smoothly to 200 pixels from the top.
 */
package com.galvovo.kdhf.module.login;

import android.view.ViewTreeObserver;

class RegisterPhoneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RegisterPhoneActivity activity;

    RegisterPhoneLayoutListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.scrollView.smoothScrollTo(0, 200);
    }
}
