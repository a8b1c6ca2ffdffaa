/*
 * Accepts clicks and does nothing with them, so the view it is set on takes taps without any
 * action.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

class RegisterSuccessEmptyListener  implements View.OnClickListener {
    final RegisterSuccessActivity activity;

    RegisterSuccessEmptyListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
