/*
 * On a debounced tap, opens a non-cancelable action sheet with a register item and a
 * switch-account item. Each item is wired to its own listener, which receives this object and
 * reaches the login activity through it.
 */
package com.galvovo.kdhf.module.login;

import android.view.View;

import com.galvovo.sdk.component.listener.DebouncedClickListener;
import com.galvovo.sdk.component.ui.dailog.ActionDialog;

class LoginSwitchAccountDialogListener extends DebouncedClickListener {
    final LoginActivity activity;

    LoginSwitchAccountDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        new ActionDialog(activity).builder().setTitleVisible(true).setCancelable(false)
                .addSheetItem("注册", ActionDialog.TextColor.Blue, new LoginRegisterOptionListener(this))
                .addSheetItem("切换账户", ActionDialog.TextColor.Blue, new LoginSwitchAccountOptionListener(this))
                .show();
    }
}
