package com.galvovo.kdhf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Server;

/** Test support: the server stand-in on the address the app's settings name, and waiting for the app. */
public final class Backend {
	private Backend() {
	}

	/** The running server stand-in, started in this process on the settings' port when it isn't yet. */
	public static Server server() {
		try {
			return Server.start(Server.DEFAULT_PORT);
		} catch (IOException e) {
			throw new AssertionError("server stand-in did not start", e);
		}
	}

	/** Runs the main looper (its clock included) while background work goes on, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
