/*
 * Adapts ModuleWebView's event interface to a WebViewModuleFragment's listeners. Chrome events
 * such as progress, titles, file choosers and alerts go to chromeEventListener, and page events go
 * to webClientListener. The listener fields are read on every call, so listeners set on the
 * fragment after binding still receive later events. Each method that returns a boolean returns
 * false when its listener is not set.
 */
package com.galvovo.sdk.component.ui.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebEventForwarder implements ModuleWebView.WebViewEvent {
    /**
     * Package access lets this forwarder read the fragment's listener fields and read and write
     * firstTitle directly.
     */
    final WebViewModuleFragment fragment;

    WebEventForwarder(WebViewModuleFragment f) {
        fragment = f;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        if (fragment.chromeEventListener != null) {
            fragment.chromeEventListener.onProgressChanged(view, newProgress);
        }
    }

    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {

        // Errors and page start and finish are only forwarded; nothing is stored on the fragment
        // for them.
        if (fragment.webClientListener != null) {
            fragment.webClientListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (fragment.webClientListener != null) {
            fragment.webClientListener.onPageStarted(view, url, favicon);
        }

    }

    public void onTitleReceived(String title) {
        // Keeps and reports only the first title, and later titles are dropped. An empty title
        // leaves firstTitle empty, so the next title is taken.
        if ("".equals(fragment.firstTitle)) {
            // Storing the title on the fragment lets onCreateView report it again when the view is
            // rebuilt.
            fragment.firstTitle = title;

            if (fragment.chromeEventListener != null) {
                fragment.chromeEventListener.onTitleReceived(fragment.firstTitle);
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (fragment.chromeEventListener != null) {
            return fragment.chromeEventListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (fragment.webClientListener != null) {
            return fragment.webClientListener.shouldOverrideUrlLoading(view, url);
        }

        return false;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        if (fragment.chromeEventListener != null) {
            return fragment.chromeEventListener.onJsAlert(view, url, message, result);
        }
        return false;
    }

    public void onPageFinished(WebView view, String url) {
        if (fragment.webClientListener != null) {
            fragment.webClientListener.onPageFinished(view, url);
        }
    }

    @Override
    public boolean onUnhandledUrl(WebView view, String url) {
        if (fragment.webClientListener != null) {
            return fragment.webClientListener.onUnhandledUrl(view, url);
        }
        return false;
    }
}
