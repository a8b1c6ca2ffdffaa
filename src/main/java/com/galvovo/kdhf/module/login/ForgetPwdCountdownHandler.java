/*
 * Drives the verify button's per-second countdown and fills in a received SMS code, working
 * entirely through the activity's fields in response to messages sent to this handler.
 */
package com.galvovo.kdhf.module.login;

import android.os.Handler;
import android.os.Message;

class ForgetPwdCountdownHandler extends Handler {
    final ForgetPwdActivity activity;

    ForgetPwdCountdownHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Each what=1 message shows the remaining count, schedules the next tick one
                // second later, then decrements; starting from 3 the button reads 3, 2 and 1
                // seconds, and the fourth tick hands off to updateVerifyButton(false).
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
                // 将光标置于文本末尾
                this.activity.verificationInput.setSelection(this.activity.smsObserver.smsCode.length());
                break;
            default:
                this.activity.updateVerifyButton(false);
                break;
        }
    }
}
