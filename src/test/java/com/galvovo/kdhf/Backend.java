/*
 * Gives tests one Server started on the default port and logins made against it, and drives
 * Robolectric's main looper until a condition holds. server() and waitFor first take the previous
 * test's Application off the shared default EventBus, so events reach only the current app.
 * login() adds a user on the server, opens a session there and hands it to the app through the
 * same LoginEvent a real login posts.
 */
package com.galvovo.kdhf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovo.kdhf.module.EventBus.LoginEvent;
import com.galvovo.kdhf.module.login.bean.UserInfoBean;

import de.greenrobot.event.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.Server;

/** Test support: the server stand-in on the address the app's settings name, and waiting for the app. */
public final class Backend {
	private Backend() {
	}

	/**
	 * The last Application seen, compared by identity with KDHFApplication.instance, which
	 * Robolectric replaces for every test.
	 */
	private static KDHFApplication app;

	/** Takes the earlier test's Application, which registered itself, off the EventBus once a new one runs. */
	private static void dropEarlierApp() {
		// On the first call app is null, so nothing is unregistered and the current instance is
		// only recorded.
		if (KDHFApplication.instance != app) {
			if (app != null && EventBus.getDefault().isRegistered(app)) {
				EventBus.getDefault().unregister(app);
			}
			app = KDHFApplication.instance;
		}
	}

	/** The running server stand-in, started in this process on the settings' port when it isn't yet. */
	public static Server server() {
		dropEarlierApp();
		try {
			return Server.start(Server.DEFAULT_PORT);
		} catch (IOException e) {
			throw new AssertionError("server stand-in did not start", e);
		}
	}

	/** Starts the server stand-in again after down was stopped, with its users, sessions, codes and orders. */
	public static void restart(Server down) {
		Server up = server();
		// putAll lets entries from down overwrite any with the same key already on up.
		up.users.putAll(down.users);
		up.sessions.putAll(down.sessions);
		up.smsCodes.putAll(down.smsCodes);
		up.orders.addAll(down.orders);
	}

	/**
	 * Seeded from the clock and kept below 10,000,000, so separate runs start at different
	 * numbers.
	 */
	private static final AtomicInteger phones = new AtomicInteger((int) (System.currentTimeMillis() % 10000000));

	/** A phone number no test has used in this process. */
	public static String newPhone() {
		// The modulo keeps at most eight digits after the prefix: a counter of 4,321,000 gives
		// "13904321000".
		return String.format("139%08d", phones.incrementAndGet() % 100000000);
	}

	/** A new user on the server, logged in to the app the way a successful login does it (LoginEvent). */
	public static Server.User login() {
		Server s = server();
		Server.User user = s.addUser(newPhone(), "123456");
		UserInfoBean bean = new UserInfoBean();
		bean.setUsername(user.phone);
		bean.setUid(user.uid);
		bean.setSessionid(s.newSession(user));
		EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), bean));
		return user;
	}

	/** Runs the main looper (its clock included) while background work goes on, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		dropEarlierApp();
		// Real time, not looper time, bounds the wait at 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			// Advancing the looper clock by 100 ms runs posted and delayed main-thread work, and
			// the short real sleep lets background threads progress between rounds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// Runs whatever the last check left queued; when the condition holds at once, only this
		// step runs.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
