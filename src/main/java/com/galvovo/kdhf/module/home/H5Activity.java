/*
 * Shows a web page whose URL and optional title arrive as "titleText" and "url" Intent extras.
 * handleArguments sets the layout and calls initViews, which fills the title bar and then hands
 * the URL to loadUrl to configure and load the WebView. H5WebViewClient keeps app-scheme and tel:
 * links out of the WebView, and H5WebChromeClient replaces the title with the page title once
 * loading reaches 100.
 */
package com.galvovo.kdhf.module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.util.DeepLinkHandler;
import com.galvovo.kdhf.view.ui.TitleView;

/**
 * H5页面
 */
public class H5Activity extends BaseActivity {

	private TitleView titleView;
	/**
	 * Assigned only in loadUrl, which runs before any page callback can read it.
	 */
	private WebView webView;

	@Override
	public void handleArguments(Bundle savedInstance) {
		setContentView(R.layout.activity_home_h5);
		this.initViews();
	}

	@Override
	public void initView() {
		// titleView is assigned only in initViews, so this relies on handleArguments having run
		// first.
		titleView.setLeftClickListener(new H5CloseClickListener(this));
	}


	@Override
	public void initListener() {
	}

	private void loadUrl(String url) {
		webView = (WebView) findViewById(R.id.wv_h5);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		// A cached copy is used whenever one exists, even if it is stale, and the network is used
		// only on a cache miss.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setDomStorageEnabled(true);
		webView.setWebViewClient(new H5WebViewClient());
		webView.setWebChromeClient(new H5WebChromeClient());
		webView.loadUrl(url);
	}

	public final class H5WebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from loading the URL itself.
			boolean isOverride = true;

			// The test is a plain prefix match with no colon, so any URL starting with this text
			// is dispatched.
			if (url.startsWith("schemekdhf")) {
				// 应用自定义scheme交给应用内处理
				DeepLinkHandler.dispatchDeepLink(Uri.parse(url), H5Activity.this);
			} else if (url.startsWith("tel:")) {
				// 拨打电话：打开拨号盘，由用户确认后拨出
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				// For example, "tel:123" opens the dialer with 123 filled in, and nothing is
				// dialled until the user confirms.
				startActivity(intent);
			} else {
				// Every other URL, such as http or https, is left to the WebView to load.
				isOverride = false;
			}
			return isOverride;
		}
	}

	public final class H5WebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// 加载完成后用网页标题替换标题栏文字
			if (!StringUtils.isEmpty(view.getUrl()) && !"about:blank".equals(view.getUrl())
					&& newProgress == 100) {
				// This reads the webView field rather than the view argument; both refer to the
				// same WebView, because this client is attached only there.
				if (!StringUtils.isEmpty(webView.getTitle())) {
					titleView.setTitle(webView.getTitle());
				}
			}
		}
	}

	private void initViews() {
		Intent intent = getIntent();
		String titleText = intent.getStringExtra("titleText");
		String url = intent.getStringExtra("url");
		titleView = (TitleView) findViewById(R.id.title);
		// A missing or empty "titleText" extra falls back to a fixed default title.
		titleView.setTitle(StringUtils.isEmpty(titleText) ? "口袋好房" : titleText);
		titleView.setLeftImageButton(R.mipmap.back);
		this.loadUrl(url);
	}
}
