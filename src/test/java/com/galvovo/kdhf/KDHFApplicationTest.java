/*
 * Checks KDHFApplication against the shared Server: how its ConfigManager merges the bundled
 * config file with the config the server sends, and how LoginEvent and LogoutEvent change prefs,
 * cookies, login state and the next screen. The server is started once per class, while each test
 * gets Robolectric's fresh Application.
 */
package com.galvovo.kdhf;

import static com.galvovo.kdhf.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.kdhf.module.EventBus.LogoutEvent;
import com.galvovo.kdhf.net.bean.ConfigItemBean;
import com.galvovo.kdhf.util.ConfigManager;
import com.galvovo.kdhf.util.PrefsHelper;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class KDHFApplicationTest {
	private static Server server;

	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() {
		server = Backend.server();
	}

	@Test
	public void startLoadsTheConfigFileThenTheServersConfig() {
		ConfigManager config = KDHFApplication.getAppConfig();
		// Keys from the config file resolve at once, already prefixed with the server's base
		// address.
		assertEquals(server.base() + "/api/hfdUserChangePwd", config.getUrl("hfdUserChangePwd"));
		// androidVersion comes only with the server's config, fetched in the background after
		// start.
		Backend.waitFor(() -> config.getUrl("androidVersion") != null);
		assertEquals("1.0.0", config.getUrl("androidVersion"));
		assertEquals(server.base() + "/api/hfdUserLogin", config.getUrl("hfdUserLogin"));
		assertEquals(server.base() + "/files/protocol.html", config.getUrl("register_protocol_url"));
	}

	@Test
	public void laterConfigReplacesOnlyTheKeysItNames() {
		// A separate ConfigManager on the same Application, so the saves below don't go through
		// the app's own instance.
		ConfigManager config = new ConfigManager(app);
		config.saveConfig(DensityUtils.fromJson("{\"dataUrl\":{\"hfdUserLogin\":\"http://a/login\",\"hfdHomeIndex\":"
				+ "\"http://a/home\"},\"register_protocol_url\":\"http://a/p\"}", ConfigItemBean.class));
		config.saveConfig(DensityUtils.fromJson("{\"dataUrl\":{\"hfdHomeIndex\":\"http://b/home\"},"
				+ "\"update_msg\":{\"new_version\":\"2.0\",\"has_upgrade\":1}}", ConfigItemBean.class));
		// The assertions below show that a null config leaves all saved keys as they were.
		config.saveConfig(null);
		assertEquals("http://a/login", config.getUrl("hfdUserLogin"));
		// The second save named only hfdHomeIndex in dataUrl, so it replaced that key and kept
		// hfdUserLogin and register_protocol_url.
		assertEquals("http://b/home", config.getUrl("hfdHomeIndex"));
		assertEquals("http://a/p", config.getUrl("register_protocol_url"));
		assertNull(config.getUrl("hfdUserState"));
		// update_msg is kept in prefs as JSON text.
		assertTrue(PrefsHelper.getInstance(app).getString("update_msg").contains("\"new_version\":\"2.0\""));
	}

	@Test
	public void loginEventSavesTheSessionAndLogoutClearsIt() {
		Server.User user = Backend.login();
		PrefsHelper prefs = PrefsHelper.getInstance(app);
		String session = prefs.getString("sessionid");
		// The session id saved in prefs maps on the server to this very User object.
		assertSame(user, server.sessions.get(session));
		assertEquals(user.uid, prefs.getString("uid"));
		assertEquals(user.phone, prefs.getString("Uname"));
		assertTrue(prefs.getString("userList").contains(user.phone));
		assertTrue(CookieManager.getInstance().getCookie(".service-one.example").contains("SESSIONID=" + session));
		assertTrue(KDHFApplication.getAppConfig().isLoggedIn());
		// A fresh ConfigManager reads the login state from what was saved, not from the app's
		// instance.
		assertTrue("a restarted app is still logged in", new ConfigManager(app).isLoggedIn());

		EventBus.getDefault().post(new LogoutEvent(app));
		// Logout leaves an empty string, not a missing key.
		assertEquals("", prefs.getString("sessionid"));
		assertFalse(KDHFApplication.getAppConfig().isLoggedIn());
		assertNull(CookieManager.getInstance().getCookie(".service-one.example"));
		Intent next = next();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
	}
}
