/*
 * Handles a sheet item from the login screen's account dialog by opening RegisterPhoneActivity,
 * closing the login screen and hiding its keyboard; the selected position is not consulted.
 */
package com.galvovo.kdhf.module.login;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.galvovo.sdk.component.ui.dailog.ActionDialog;

class LoginRegisterOptionListener implements ActionDialog.OnItemClickListener {
    final LoginSwitchAccountDialogListener parent;

    LoginRegisterOptionListener(LoginSwitchAccountDialogListener parent) {
        this.parent = parent;
    }

    /**
     * called when a item is selected.
     *
     * @param which the position of item selected
     */
    @Override
    public void onSelect(int which) {
        Intent intent = new Intent(parent.activity, RegisterPhoneActivity.class);
        // setFlags replaces any flags on the new intent; CLEAR_TOP with SINGLE_TOP reuses an
        // existing RegisterPhoneActivity and drops the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        parent.activity.startActivity(intent);
        parent.activity.finish();
        InputMethodManager imm = (InputMethodManager) parent.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parent.activity.passwordInput.getWindowToken(), 0);
    }
}
