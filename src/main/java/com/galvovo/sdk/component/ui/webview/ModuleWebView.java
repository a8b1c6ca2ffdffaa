/*
 * A WebView that installs its own PageClient and ChromeClient when constructed and keeps one
 * WebViewEvent listener for them to call. Title and url updates are posted to a MessageHandler
 * built around this view, as messages 1 and 100. handleTitle passes a title on to the listener.
 */
package com.galvovo.sdk.component.ui.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView that passes its page and chrome events to one WebViewEvent listener.
 */
public class ModuleWebView extends WebView {
    /**
     * Package-visible so the client classes read it directly. It stays null until
     * setOnWebViewEvent, and ChromeClient checks for null before each call.
     */
    WebViewEvent clientListener;
    /**
     * The url of the latest navigation.
     */
    String lastUrl;
    final MessageHandler handler;

    public ModuleWebView(Context context) {
        super(context);
        // The handler is built before the clients are set, since their callbacks post to it.
        handler = new MessageHandler(this);
        setWebViewClient(new PageClient(this));
        setWebChromeClient(new ChromeClient(this));
    }

    public void setOnWebViewEvent(WebViewEvent listener) {
        clientListener = listener;
    }

    /**
     * Does nothing when no listener is set.
     */
    void handleTitle(String title) {
        if (clientListener != null) {
            clientListener.onTitleReceived(title);
        }
    }

    /**
     * Records the view's current url in lastUrl.
     */
    void recordUrl(WebView view) {
        // The url is read now and sent as message 100; this method does not write lastUrl itself.
        handler.obtainMessage(100, view.getUrl()).sendToTarget();
    }

    /**
     * One listener for page and chrome events. As ChromeClient shows for onShowFileChooser and
     * onJsAlert, the boolean results are handed back to the WebView.
     */
    public interface WebViewEvent {
        void onProgressChanged(WebView view, int newProgress);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onTitleReceived(String title);

        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        boolean shouldOverrideUrlLoading(WebView view, String url);

        boolean onJsAlert(WebView view, String url, String message, JsResult result);

        void onPageFinished(WebView view, String url);

        boolean onUnhandledUrl(WebView view, String url);
    }
}
