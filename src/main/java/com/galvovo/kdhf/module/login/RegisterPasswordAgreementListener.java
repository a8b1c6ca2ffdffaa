package com.galvovo.kdhf.module.login;

import android.widget.CompoundButton;

class RegisterPasswordAgreementListener  implements CompoundButton.OnCheckedChangeListener {
    final RegisterPasswordActivity activity;

    RegisterPasswordAgreementListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Submit is enabled exactly while the agreement box is checked. Nothing here sets its
        // state before the first change.
        if (isChecked){
            activity.submitButton.setEnabled(true);
        }else{
            activity.submitButton.setEnabled(false);
        }
    }
}
