/*
 * A WebChromeClient for a ModuleWebView. It forwards progress, file chooser requests and JS alerts
 * to the owner's clientListener when one is set. Page titles go to the owner's handler as message
 * 1 instead of straight to the listener.
 */
package com.galvovo.sdk.component.ui.webview;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Sends progress, file chooser and JS alerts to owner.clientListener, and titles through the
 * owner's handler (message 1).
 */
class ChromeClient extends WebChromeClient {
    final ModuleWebView owner;

    ChromeClient(ModuleWebView webView) {
        owner = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (owner.clientListener != null) {
            owner.clientListener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Sent even when no listener is set; the title travels as the message's obj.
        owner.handler.obtainMessage(1, title).sendToTarget();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (owner.clientListener != null) {
            return owner.clientListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // false means the chooser request was not taken, so filePathCallback is not used.
        return false;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (owner.clientListener != null) {
            return owner.clientListener.onJsAlert(view, url, message, result);
        }
        // Without a listener, the platform's default alert handling applies.
        return super.onJsAlert(view, url, message, result);
    }
}
