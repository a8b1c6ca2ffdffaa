/*
 * Routes messages to the owning ModuleWebView: what 1 hands obj to handleTitle, what 100 stores
 * obj as lastUrl, and any other code is ignored; obj must be a String.
 */
package com.galvovo.sdk.component.ui.webview;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final ModuleWebView owner;

    MessageHandler(ModuleWebView webView) {
        owner = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.handleTitle((String) msg.obj);
                break;
            case 100:
                owner.lastUrl = (String) msg.obj;
                break;
        }
    }
}
