package com.vallarex.app;

import static org.junit.Assert.fail;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * Starts a fresh replacement backend for a test and points the JVM's HTTP proxy at it, as the start command does;
 * runs the main looper while the app's requests are answered.
 */
public final class Backend {

	private static BackendServer server;

	private Backend() {
	}

	public static void start() {
		stop();
		server = BackendServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	public static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Runs the main looper (and its clock) until the condition holds, failing after ten seconds. */
	public static void waitUntil(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			pump(50);
		}
	}

	/** Runs the main looper for about the given wall time, letting background requests call back. */
	public static void pump(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Advances the main looper's clock, running what falls due (timers, delayed posts). */
	public static void advance(Duration duration) {
		ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
	}
}
