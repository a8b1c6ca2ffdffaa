/*
 * Hosts one ModuleWebView in an inflated container and keeps both across view recreation, so the
 * same page is shown again instead of being reloaded. The url is loaded once, as soon as a url has
 * been set and the web view exists, whichever happens second. Embedders hook in through the
 * listener fields, which WebEventForwarder reads on each event, and through the attach listener,
 * which is given the web view each time the view is created.
 */
package com.galvovo.sdk.component.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galvovo.res.ResourceIds;
import com.galvovo.dialog.StringUtils;
import com.galvovo.sdk.component.BaseFragment;

import java.lang.reflect.Field;

public class WebViewModuleFragment extends BaseFragment {
    private Activity hostActivity;
    private ModuleWebView webView;
    private String url = "";
    /**
     * Once set, later setUrl calls only store the new url and never load it. Example: setUrl("a")
     * before onCreateView does nothing, onCreateView then loads "a", and a later setUrl("b")
     * leaves "a" showing.
     */
    private boolean urlLoaded = false;

    LinearLayout container;
    WebClientListener webClientListener;
    ChromeEventListener chromeEventListener;
    WebViewAttachListener attachListener;
    /**
     * Empty means no title yet; WebEventForwarder fills it once and onCreateView reports it again.
     */
    String firstTitle = "";

    private void bindWebView() {
        // The attach listener sees the web view before the event forwarder is set.
        if (attachListener != null) {
            attachListener.attachTo(webView);
        }
        webView.setOnWebViewEvent(new WebEventForwarder(this));
    }

    public void setUrl(String url) {
        this.url = url;
        loadPendingUrl();
    }

    private void loadPendingUrl() {
        // Needs the web view from onCreateView, a non-empty url and no earlier load.
        if (webView != null && !StringUtils.isEmpty(url) && !urlLoaded) {
            urlLoaded = true;
            webView.loadUrl(url);
        }
    }

    /**
     * Sets the window manager held by the WebView's static config callback through reflection;
     * failures are ignored.
     *
     * @param windowManager the window manager to set
     */
    @SuppressWarnings("rawtypes")
    public void injectWindowManager(WindowManager windowManager) {
        String strWebViewCore = "mWebViewCore";
        String strBrowserFrame = "mBrowserFrame";
        String strCallbackProxy = "sConfigCallback";
        String strWindowManager = "mWindowManager";

        try {
            // Each field's declared type is used to find the next one, down to the static
            // sConfigCallback, which is read with a null receiver; if any field is absent on this
            // platform the exception is swallowed and nothing changes.
            Field mWebViewCore = WebView.class.getDeclaredField(strWebViewCore);
            Class mWebViewCoreClass = mWebViewCore.getType();
            Field mBrowserFrame = mWebViewCoreClass.getDeclaredField(strBrowserFrame);
            Class mBrowserFrameClass = mBrowserFrame.getType();
            Field sConfigCallback = mBrowserFrameClass.getDeclaredField(strCallbackProxy);
            sConfigCallback.setAccessible(true);
            Object objCallbackProxy = sConfigCallback.get(null);
            if (objCallbackProxy != null) {
                Field mWindowManagerField = sConfigCallback.getType().getDeclaredField(strWindowManager);
                mWindowManagerField.setAccessible(true);
                mWindowManagerField.set(objCallbackProxy, windowManager);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
        // The application context's window manager is passed, not the activity's.
        injectWindowManager((WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // A kept container means the view is being recreated, so the old web view and its page are
        // reused.
        if (container != null) {
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            if (chromeEventListener != null) {
                // The new view hierarchy gets the stored title, which may still be empty.
                chromeEventListener.onTitleReceived(firstTitle);
            }

            if (attachListener != null) {
                attachListener.attachTo(webView);
            }
        } else {
            container = (LinearLayout) inflater.inflate(ResourceIds.Layout.layout_webview_container, null);
            // hostActivity is set in onAttach, which runs before onCreateView.
            webView = new ModuleWebView(hostActivity);
            bindWebView();
            container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadPendingUrl();
        }
        return container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // container is set in the same branch as webView, so it is non-null here.
        if (webView != null) {
            container.removeView(webView);
            webView.destroy();
        }
    }

    public interface WebViewAttachListener {
        void attachTo(WebView webView);
    }

    public interface ChromeEventListener {
        void onProgressChanged(WebView view, int newProgress);

        void onTitleReceived(String title);

        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        boolean onJsAlert(WebView view, String url, String message, JsResult result);
    }

    public interface WebClientListener {
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageFinished(WebView view, String url);

        boolean onUnhandledUrl(WebView view, String url);
    }
}
