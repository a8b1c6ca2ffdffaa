/*
 * Tests RequestManager, from KDHFApplication.getNetManager(), against the stub server: how replies
 * and errors reach an HttpCallback, which bean fields are sent, session handling and the
 * login-expired dialog, cancelling by tag, retry timeouts and the error popup's retry.
 * addTestCalls registers two extra calls once for the class: testEcho returns the parameters it
 * received plus the session id, testSlow sleeps before replying. get and post send a bean, block
 * with Backend.waitFor until the Outcome holds data or an error, and return it.
 */
package com.galvovo.kdhf.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.galvovo.http.client.core.DefaultRetryPolicy;
import com.galvovo.http.client.core.RetryPolicy;
import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;
import com.galvovo.kdhf.module.login.LoginActivity;
import com.galvovo.kdhf.module.login.RegisterPhoneActivity;
import com.galvovo.kdhf.module.order.OrderDetailActivity;
import com.galvovo.kdhf.net.bean.BaseRequestBean;
import com.galvovo.kdhf.net.bean.ConfigRequestBean;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest extends Screens {
	private static Server server;

	private final Application app = RuntimeEnvironment.getApplication();
	private final RequestManager net = KDHFApplication.getNetManager();

	@BeforeClass
	public static void addTestCalls() {
		server = Backend.server();
		server.api("testEcho", false, call -> {
			// Copies the received parameters and adds SESSIONID, so the reply shows exactly what
			// the client sent.
			Map<String, Object> sent = new LinkedHashMap<String, Object>(call.params);
			sent.put("SESSIONID", call.sessionId);
			return sent;
		});
		server.api("testSlow", false, call -> {
			try {
				// 300 ms is longer than TimedBean's 100 ms first timeout.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return null;
		});
	}

	/** What a request handed to its callback. */
	static class Outcome implements HttpCallback {
		String data;
		ErrorInfo error;

		/**
		 * True once either callback has run; a request that never calls back keeps it false, which
		 * the cancel test relies on.
		 */
		boolean done() {
			return data != null || error != null;
		}

		@Override
		public void onSuccess(String data) {
			this.data = data;
		}

		@Override
		public void onFailure(ErrorInfo error) {
			this.error = error;
		}
	}

	static class EchoBean extends ConfigRequestBean {
		/**
		 * These fields probe what gets sent: city and page must appear, the static shared and the
		 * null none must not.
		 */
		static String shared = "static";
		String city = "上海 浦东";
		int page = 2;
		String none;
	}

	static class TimedBean extends BaseRequestBean {
		final int retries;

		TimedBean(int retries) {
			this.retries = retries;
		}

		@Override
		public RetryPolicy getRetryPolicy() {
			// Initial timeout 100 ms with the given retry count and a backoff of 30; per the test
			// below, one retry gets 100 + 30 × 100 = 3100 ms, enough for the 300 ms sleep.
			return new DefaultRetryPolicy(100, retries, 30f);
		}
	}

	private Outcome get(String url, BaseRequestBean bean) {
		Outcome o = new Outcome();
		net.getRequest(url, bean, o);
		// Blocks until a callback has run, so the caller always reads a finished Outcome.
		Backend.waitFor(o::done);
		return o;
	}

	private Outcome post(String url, BaseRequestBean bean) {
		Outcome o = new Outcome();
		net.postRequest(url, bean, o);
		Backend.waitFor(o::done);
		return o;
	}

	private OrderDetailActivity orderScreen(String orderId) {
		// Opens the detail screen with only an "orderId" extra; its load goes through
		// RequestManager and shows the error popup on failure.
		return open(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("orderId", orderId));
	}

	@Test
	public void repliesReachSuccessOrFailure() throws Exception {
		ConfigRequestBean config = new ConfigRequestBean();
		config.setConfigVersion("9.9");
		// The config call echoes the sent version under item.androidVersion, proving the bean's
		// field reached the server.
		Outcome ok = get(KDHFApplication.getAppConfig().configUrl, config);
		assertEquals("9.9", new JSONObject(ok.data).getJSONObject("item").getString("androidVersion"));

		Outcome refused = post(server.base() + "/api/noSuchCall", new BaseRequestBean());
		// For an unknown call the server's 404 code and message pass through to the callback
		// unchanged.
		assertEquals(404, refused.error.getCode());
		assertEquals("没有这个接口: noSuchCall", refused.error.getMessage());

		Outcome empty = post("", new BaseRequestBean());
		// An empty URL and a null URL both fail with code 20002.
		assertEquals(20002, empty.error.getCode());
		assertEquals(20002, get(null, new BaseRequestBean()).error.getCode());

		server.putFile("page.html", "<html>not json</html>".getBytes(StandardCharsets.UTF_8));
		// A body that is not JSON fails with 10001 even though the file was served; a missing file
		// fails with 404.
		assertEquals(10001, get(server.base() + "/files/page.html", new BaseRequestBean()).error.getCode());
		assertEquals(404, get(server.base() + "/files/missing.html", new BaseRequestBean()).error.getCode());
	}

	/** Waits for the caller's failure (the screen's error popup) and the login-expired dialog over the screen. */
	private static Dialog expiredDialogOver(Activity screen) {
		Dialog[] found = new Dialog[1];
		Backend.waitFor(() -> {
			// Checks every shown dialog, keeping only one that is still showing with the expired
			// message.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				TextView message = d.findViewById(R.id.txt_msg);
				if (d.isShowing() && message != null && "登录状态已过期,请重新登录".equals(message.getText().toString())) {
					found[0] = d;
				}
			}
			return found[0] != null && screen.findViewById(R.id.popup_message) != null;
		});
		// The dialog must be built on the screen itself, not on the application.
		assertSame(screen, ((ContextWrapper) found[0].getContext()).getBaseContext());
		return found[0];
	}

	@Test
	public void expiredSessionFailsTheCallerAndOffersLogin() {
		// A session id the server does not know makes the order load come back as expired.
		PrefsHelper.getInstance(app).putString("sessionid", "expired");
		Activity screen = orderScreen("1");
		// With no saved "Uname", the positive button starts registration.
		expiredDialogOver(screen).findViewById(R.id.btn_pos).performClick();
		assertEquals(RegisterPhoneActivity.class.getName(), next().getComponent().getClassName());

		String phone = Backend.newPhone();
		// Once "Uname" holds a phone, the same button starts login with the phone and its masked
		// form as "tag".
		PrefsHelper.getInstance(app).putString("Uname", phone);
		screen.findViewById(R.id.popup_retry).performClick();
		expiredDialogOver(screen).findViewById(R.id.btn_pos).performClick();
		Intent next = next();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(phone, next.getStringExtra("phone"));
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), next.getStringExtra("tag"));

		screen.findViewById(R.id.popup_retry).performClick();
		Dialog dialog = expiredDialogOver(screen);
		// btn_neg only closes the dialog and starts nothing.
		dialog.findViewById(R.id.btn_neg).performClick();
		assertFalse(dialog.isShowing());
		assertNull(next());
	}

	@Test
	public void cancelRequestDropsOnlyThatTagsCallbacks() {
		Object tag = new Object();
		BaseRequestBean tagged = new BaseRequestBean();
		tagged.setRequestTag(tag);
		Outcome cancelled = new Outcome();
		net.getRequest(server.base() + "/api/testEcho", tagged, cancelled);
		Outcome other = new Outcome();
		net.getRequest(server.base() + "/api/testEcho", new BaseRequestBean(), other);
		// Cancelled right after sending; the untagged request must still complete.
		net.cancelRequest(tag);
		Backend.waitFor(other::done);
		// Half a second more gives a late callback for the cancelled request time to arrive, so
		// its absence means something.
		long until = System.currentTimeMillis() + 500;
		Backend.waitFor(() -> System.currentTimeMillis() > until);
		assertNotNull(other.data);
		assertFalse(cancelled.done());
	}

	@Test
	public void errorPopupRetriesTheCallersRequest() {
		Server.User user = Backend.login();
		// One past the server's current id, so the screen first asks for an order that does not
		// exist yet.
		String orderId = String.valueOf(server.nextId() + 1);
		OrderDetailActivity screen = orderScreen(orderId);
		Backend.waitFor(() -> screen.findViewById(R.id.popup_message) != null);
		assertEquals("订单不存在", text(screen, R.id.popup_message));

		// Creating the order now yields exactly that id; the tap closes the popup at once and the
		// reload keeps it closed.
		assertEquals(orderId, String.valueOf(server.addOrder(user, 1).id));
		screen.findViewById(R.id.popup_retry).performClick();
		assertNull(screen.findViewById(R.id.popup_message));
		TextView orderNo = screen.findViewById(R.id.tv_order_id);
		Backend.waitFor(() -> orderId.equals(orderNo.getText().toString()));
		assertNull(screen.findViewById(R.id.popup_message));
	}

	@Test
	public void httpClientSendsTheBeansOwnFieldsAndTheSession() throws Exception {
		EchoBean bean = new EchoBean();
		bean.setConfigVersion("1.2");
		bean.setRequestTag("tag");
		// The same checks run for POST and for GET.
		for (boolean viaPost : new boolean[] { true, false }) {
			String url = server.base() + "/api/testEcho";
			JSONObject sent = new JSONObject((viaPost ? post(url, bean) : get(url, bean)).data);
			assertEquals("1.2", sent.getString("configVersion"));
			assertEquals("上海 浦东", sent.getString("city"));
			assertEquals("2", sent.getString("page"));
			assertEquals("android", sent.getString("clientType"));
			// Sent are the bean's own and inherited instance fields plus clientType; null fields,
			// statics and requestTag are left out.
			assertFalse(sent.has("none") || sent.has("shared") || sent.has("requestTag"));
			// No session is saved yet, so SESSIONID arrives null; after one is stored it is sent.
			assertTrue(sent.isNull("SESSIONID"));
		}
		PrefsHelper.getInstance(app).putString("sessionid", "s123");
		assertEquals("s123", new JSONObject(post(server.base() + "/api/testEcho", bean).data).getString("SESSIONID"));
	}

	@Test
	public void retriesWithGrowingTimeoutsThenFails() {
		// 100 ms is too short for the server's 300 ms; the retry waits 100 + 30 * 100 ms.
		assertNotNull(post(server.base() + "/api/testSlow", new TimedBean(1)).data);
		// With zero retries the 100 ms attempt is the last and times out with code 20001.
		assertEquals(20001, post(server.base() + "/api/testSlow", new TimedBean(0)).error.getCode());
	}
}
