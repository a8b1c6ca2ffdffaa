/*
 * On a debounced tap, opens H5Activity with a fixed page title and the protocol URL read from app
 * config under "register_protocol_url".
 */
package com.galvovo.kdhf.module.login;

import android.content.Intent;
import android.view.View;

import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.module.home.H5Activity;
import com.galvovo.sdk.component.listener.DebouncedClickListener;

class RegisterPasswordProtocolListener extends DebouncedClickListener {
    final RegisterPasswordActivity activity;

    RegisterPasswordProtocolListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("titleText", "示例应用使用协议");
        // The URL is read from configuration at tap time, not when the listener is built.
        intent.putExtra("url", KDHFApplication.getAppConfig().getUrl("register_protocol_url"));
        activity.startActivity(intent);
    }
}
