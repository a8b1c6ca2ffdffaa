/*
 * Robolectric tests for MainActivity's home tab and the H5Activity web screen, run against the
 * server that Backend runs. homeLoaded opens MainActivity and waits for the home data, which every
 * tap-based test needs before it clicks anything. The fragment is reached through the static
 * HomePageFragment.instance, which is cleared before each test. The server-down test stops the
 * Backend server and restarts it. As these tests use it, next() answers the Intent that the last
 * tap started, or null when nothing was started, so each check consumes the screens in the order
 * they were opened.
 */
package com.galvovo.kdhf.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;
import com.galvovo.kdhf.module.houseassess.HouseAssessActivity;
import com.galvovo.kdhf.module.login.LoginActivity;
import com.galvovo.kdhf.module.login.RegisterPhoneActivity;
import com.galvovo.kdhf.view.ui.TitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Server;

/** The home tab and the web pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends Screens {
	/**
	 * The toast text the two data blocks show when the connectivity shadow reports no active
	 * network; it is compared with the latest toast after each offline tap.
	 */
	private static final String OFFLINE = "当前网络断开啦，请检查网络连接是否异常！";

	/** Each MainActivity here gets a home fragment of its own, as in a new process. */
	@Before
	public void newHomeFragment() {
		// Without this reset, a fragment left over from an earlier test could satisfy the wait on
		// noNetView before this test's own request has failed.
		HomePageFragment.instance = null;
	}

	/**
	 * Builds a page URL from the running server's base, so page("loan") gives base +
	 * "/files/loan.html"; the tests compare it with the url extra and also fetch the loan page's
	 * HTML from it.
	 */
	private static String page(String name) {
		return Backend.server().base() + "/files/" + name + ".html";
	}

	private static MainActivity homeLoaded() {
		MainActivity main = open(MainActivity.class, (Intent) null);
		// Non-empty text in the first data block means the home request has answered and filled
		// the tab.
		Backend.waitFor(() -> text(main, R.id.tv_data).length() > 0);
		return main;
	}

	@Test
	public void homeTabShowsTheHomeData() {
		MainActivity main = homeLoaded();
		// ids and texts are paired by index, so both arrays must keep the same order and length.
		int[] ids = {R.id.tv_data, R.id.tv_datadetail, R.id.tv_mortgage, R.id.tv_mortgagedetail, R.id.tv_content_head,
				R.id.tv_percent, R.id.tv_content_center_detail, R.id.tv_bottom_money, R.id.tv_bottom_detail,
				R.id.btn_content_down};
		String[] texts = {"申请资料", "办理抵押贷款需要准备的资料", "住房按揭", "按揭中的房屋也能申请", "房产抵押贷款", "0.6%", "月利率低至",
				"最高1000万", "资料齐全最快3天放款", "立即估值"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(texts[i], text(main, ids[i]));
		}
	}

	@Test
	public void serverDownShowsTheNoNetViewAndATapLoadsAgain() {
		Server down = Backend.server();
		// Stopping the server before the activity opens makes the first home request fail, which
		// drives the fragment into its no-network state.
		down.stop();
		MainActivity main = open(MainActivity.class, (Intent) null);
		// The no-network view exists only once the failure path has run, so its presence is the
		// signal that the failure was handled.
		Backend.waitFor(() -> HomePageFragment.instance.noNetView != null);
		// The server is restarted before the tap, so the reload that the tap triggers can succeed.
		Backend.restart(down);
		View noNet = HomePageFragment.instance.noNetView;
		assertEquals(View.VISIBLE, noNet.getVisibility());
		assertEquals("", text(main, R.id.tv_data));
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

		noNet.performClick();
		// The view hides at once on the tap, before the reload answers, and it must still be
		// hidden after the data arrives.
		assertEquals(View.GONE, noNet.getVisibility());
		Backend.waitFor(() -> text(main, R.id.tv_data).length() > 0);
		assertEquals(View.GONE, noNet.getVisibility());
	}

	/**
	 * Taps the view and checks that it started H5Activity with the expected titleText and url
	 * extras; the banner and content blocks pass null because they start the page with no title
	 * extra.
	 */
	private static void assertOpens(Activity main, int id, String title, String url) {
		main.findViewById(id).performClick();
		Intent page = next();
		assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
		assertEquals(title, page.getStringExtra("titleText"));
		assertEquals(url, page.getStringExtra("url"));
	}

	@Test
	public void blocksBannerAndContentOpenTheirPagesAndOfflineBlocksOnlyToast() {
		MainActivity main = homeLoaded();
		assertOpens(main, R.id.rl_dataleft, "申请资料", page("data_list"));
		assertOpens(main, R.id.rl_dataright, "住房按揭", page("mortgage"));
		assertOpens(main, R.id.iv_mainBanner, null, page("about_us"));
		assertOpens(main, R.id.rl_content, null, page("loan"));

		// With no active network info the app sees no connection; only the two data blocks are
		// checked for the offline toast.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (int id : new int[] {R.id.rl_dataleft, R.id.rl_dataright}) {
			// Resetting before each tap makes sure the toast that follows belongs to this tap and
			// not to the previous one.
			ShadowToast.reset();
			main.findViewById(id).performClick();
			assertNull(next());
			assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void valuationOpensTheAssessmentWhenLoggedInAndTheLoginFlowWhenNot() {
		MainActivity main = homeLoaded();
		main.findViewById(R.id.btn_content_down).performClick();
		// The same button branches on login state at tap time: without a session it starts
		// registration, and after Backend.login it starts the assessment.
		assertEquals(RegisterPhoneActivity.class.getName(), next().getComponent().getClassName());

		Backend.login();
		main.findViewById(R.id.btn_content_down).performClick();
		assertEquals(HouseAssessActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void webPageShowsItsTitleLoadsItsUrlAndHandsOnAppAndPhoneLinks() throws Exception {
		String url = page("loan");
		// The activity is opened directly with the two extras that assertOpens checks the home tab
		// sends.
		H5Activity h5 = open(H5Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("titleText", "房产抵押贷款").putExtra("url", url));
		TextView title = ((TitleView) h5.findViewById(R.id.title)).getTitleTextView();
		WebView web = (WebView) h5.findViewById(R.id.wv_h5);
		ShadowWebView shadowWeb = shadowOf(web);
		assertEquals("房产抵押贷款", title.getText().toString());
		assertEquals(url, shadowWeb.getLastLoadedUrl());
		// Progress below 100 leaves the title from the extra; at 100 the title view takes the
		// WebView's own page title.
		shadowWeb.getWebChromeClient().onProgressChanged(web, 60);
		assertEquals("房产抵押贷款", title.getText().toString());
		shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(web.getTitle(), title.getText().toString());

		// The page's own app link leads to the login screen through the app's scheme handling.
		Matcher link = Pattern.compile("href=\"(schemekdhf[^\"]*)\"")
				.matcher(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
		// The page is fetched straight from the server and its first schemekdhf href is extracted;
		// find must succeed before group(1) can be read.
		assertTrue(link.find());
		WebViewClient client = shadowWeb.getWebViewClient();
		// A true return means the client handled the link itself rather than the WebView, and here
		// it starts LoginActivity.
		assertTrue(client.shouldOverrideUrlLoading(web, link.group(1)));
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		// tel: links are also kept from the WebView and turned into an ACTION_DIAL intent that
		// carries the same URI.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
		Intent call = next();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
		// An ordinary server page returns false, so the WebView loads it itself and no screen is
		// started.
		assertFalse(client.shouldOverrideUrlLoading(web, page("about_us")));
		assertNull(next());

		// The title bar's left view finishes the web screen.
		h5.findViewById(R.id.title_left).performClick();
		assertTrue(h5.isFinishing());
	}
}
