/*
 * Handles the messages of RegisterPasswordActivity's handler, reading and changing the activity's
 * countdown, verify button, code input and smsObserver in place.
 */
package com.galvovo.kdhf.module.login;

import android.os.Handler;
import android.os.Message;

class RegisterPasswordCountdownHandler extends Handler {
    final RegisterPasswordActivity activity;

    RegisterPasswordCountdownHandler(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 is a countdown tick, 10 fills in the SMS code, and anything else resets the
        // button.
        switch (msg.what) {
            case 1:
                // Each tick shows the count, schedules the next tick a second later and then
                // decrements. From 60 the button shows 60秒 down to 1秒, and the tick after 1秒 sees
                // 0 and resets the button.
                if (this.activity.countdown > 0) {
                    this.activity.verifyButton.setText(this.activity.countdown + "秒");
                    this.activity.handler.sendEmptyMessageDelayed(1, 1000);
                    this.activity.countdown--;
                } else {
                    this.activity.updateVerifyButton(false);
                }
                break;
            case 10:
                this.activity.verificationInput.setText(this.activity.smsObserver.smsCode);
                this.activity.verificationInput.setSelection(this.activity.smsObserver.smsCode.length());
                break;
            default:
                this.activity.updateVerifyButton(false);
                break;
        }
    }
}
