package com.galvovo.sdk.component.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewModuleFragmentTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void containerHoldsModuleWebViewLoadsTheUrlAndEventsReachListeners() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewModuleFragment fragment = new WebViewModuleFragment();
        fragment.webClientListener = new WebViewModuleFragment.WebClientListener() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                events.add("error " + errorCode);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                events.add("started " + url);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            public void onPageFinished(WebView view, String url) {
                events.add("finished " + url);
            }

            public boolean onUnhandledUrl(WebView view, String url) {
                return false;
            }
        };
        fragment.chromeEventListener = new WebViewModuleFragment.ChromeEventListener() {
            public void onProgressChanged(WebView view, int newProgress) {
                events.add("progress " + newProgress);
            }

            public void onTitleReceived(String title) {
                events.add("title " + title);
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
                return false;
            }

            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }
        };
        fragment.setUrl("http://127.0.0.1/a");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        LinearLayout container = (LinearLayout) fragment.getView();
        ModuleWebView webView = (ModuleWebView) container.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView.getLayoutParams().height);
        assertEquals("http://127.0.0.1/a", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://127.0.0.1/a", null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/a");
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "no net", "http://127.0.0.1/a");
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 80);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "房产");
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "other");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[started http://127.0.0.1/a, finished http://127.0.0.1/a, error -2, progress 80, title 房产]",
                events.toString());
    }
}
