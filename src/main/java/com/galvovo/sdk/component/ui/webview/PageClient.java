/*
 * Drives a ModuleWebView's page callbacks. Each navigation callback first asks the owner to record
 * the view's url, then passes the event to owner.clientListener when one is set.
 * shouldOverrideUrlLoading picks which listener method decides the load from how the navigation
 * began and from the url's scheme.
 */
package com.galvovo.sdk.component.ui.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sends page events to owner.clientListener and records the current url on each navigation
 * event.
 */
class PageClient extends WebViewClient {
    final ModuleWebView owner;

    PageClient(ModuleWebView webView) {
        owner = webView;
    }

    public void doUpdateVisitedHistory(WebView view, String url,
                                       boolean isReload) {
        owner.recordUrl(view);
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    public void onPageFinished(WebView view, String url) {
        owner.recordUrl(view);

        if (owner.clientListener != null) {
            owner.clientListener.onPageFinished(view, url);
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        owner.recordUrl(view);

        if (owner.clientListener != null) {
            owner.clientListener.onPageStarted(view, url, favicon);
        }
    }

    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // The base handler runs before the listener sees the error.
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (owner.clientListener != null) {
            owner.clientListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.recordUrl(view);

        // Hit test type 0 (unknown): the navigation did not come from a tap on the page
        if (view.getHitTestResult().getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            if (!url.startsWith("http")
                    && !url.startsWith("https")) {
                if (owner.clientListener != null) {
                    return owner.clientListener.onUnhandledUrl(view, url);
                }
            }
            return false;
        } else {
            // A "https" url also starts with "http", so every web url takes this branch; with no
            // listener set, control falls through to the base class.
            if (url.startsWith("http") || url.startsWith("https")) {
                if (owner.clientListener != null) {
                    return owner.clientListener.shouldOverrideUrlLoading(view, url);
                }
            } else {
                if (owner.clientListener != null) {
                    return owner.clientListener.onUnhandledUrl(view, url);
                }
            }
        }

        // Reached only for tapped navigations when clientListener is null.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
