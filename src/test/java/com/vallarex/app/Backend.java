package com.vallarex.app;

import static org.junit.Assert.fail;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.app.Application;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;
import com.vallarex.app.analytics.log.LogFileWriter;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.DownloadServiceManager;
import com.vallarex.app.download.FileCreateThread;
import com.vallarex.app.fragment.SearchResultFragment;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.push.AlarmScheduler;
import com.vallarex.app.update.UpdateManager;
import com.vallarex.app.video.DialogHelper;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.app.video.ToastUtil;

import java.util.Map;

import org.junit.rules.ExternalResource;
import org.kymjs.aframe.bitmap.KJBitmap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/**
 * Starts a fresh replacement backend for a test and points the JVM's HTTP and HTTPS proxy at it (trusting its
 * certificate), as the start command does;
 * runs the main looper while the app's requests are answered. A test class takes one for each test with
 * {@code @Rule public final Backend.PerTest backend = new Backend.PerTest();}; start() and stop() also serve mid-test.
 */
public final class Backend {

	private static BackendServer server;
	private static Application app;

	private Backend() {
	}

	/** Starts the backend before each test (before its @Before methods) and stops it after. */
	public static final class PerTest extends ExternalResource {
		@Override
		protected void before() {
			start();
		}

		@Override
		protected void after() {
			stop();
		}
	}

	/** The running backend, for tests that read or seed its state. */
	public static BackendServer server() {
		return server;
	}

	/** Starts the backend; the first start in a test also gives the app a new process (see newProcess). */
	public static void start() {
		// A new Application object marks a new test. A second start within the same test keeps the
		// app's statics.
		if (app != RuntimeEnvironment.getApplication()) {
			app = RuntimeEnvironment.getApplication();
			newProcess();
		}
		// Stopping first keeps a single server running, so calling start twice just replaces it.
		stop();
		// Port 0 takes any free port. The real port is read back through port().
		server = BackendServer.start(0);
		// These are JVM-wide system properties, so connections opened after this go through the
		// backend.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		// the JVM's default TLS context reads its trust store once: the backend's certificate stays the same all run long
		System.setProperty("javax.net.ssl.trustStore", BackendServer.keyStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", BackendServer.PASSWORD);
	}

	/**
	 * On a device each test would start a new app process. Robolectric makes a new Application and resets Android,
	 * but the app's own statics live on in the JVM: this sets those that hold a process's state back to their start.
	 */
	private static void newProcess() {
		for (Class<?> single : new Class<?>[] { ToastUtil.class, DialogHelper.class, DownloadManager.class,
				DownloadServiceManager.class, UpdateManager.class, AlarmScheduler.class, KJBitmap.class }) {
			// Each class keeps its single instance in a static field named instance. Setting it to
			// null makes the next use build a fresh one.
			ReflectionHelpers.setStaticField(single, "instance", null);
		}
		ReflectionHelpers.setStaticField(FileCreateThread.class, "isRunning", false);
		FileCreateThread.tempCreateData = null;
		LogFileWriter.currentFile = null;
		LogFileWriter.writeCount = 0;
		ReflectionHelpers.setStaticField(NetworkUtils.class, "connectivityManager", null);
		ReflectionHelpers.setStaticField(OfflineHelper.class, "fragments", null);
		ReflectionHelpers.setStaticField(SearchResultFragment.class, "adId", null);
		FileUtils.retryCount = 0;
		VallarexApp.timestamp = 0;
		VallarexApp.deviceId = null;
		// These static maps outlive a test. Clearing them keeps an earlier test's registrations
		// out.
		ReflectionHelpers.<Map<?, ?>>getStaticField(UMServiceFactory.class, "services").clear();
		ReflectionHelpers.<Map<?, ?>>getStaticField(UMSsoHandler.class, "added").clear();
	}

	public static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Runs the main looper (and its clock) until the condition holds, failing after ten seconds. */
	public static void waitUntil(String what, BooleanSupplier done) {
		// Uses wall time, not the looper clock, so the 10 s limit holds even while the looper
		// clock is moved.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// fail throws, which ends the loop.
				fail("timed out waiting for " + what);
			}
			pump(50);
		}
	}

	/** Runs the main looper for about the given wall time, letting background requests call back. */
	public static void pump(long millis) {
		long end = System.currentTimeMillis() + millis;
		// do-while runs the looper at least once, even for 0 ms.
		do {
			// Runs the main-looper tasks due within the next 10 ms and moves its clock on by that
			// much.
			ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
			try {
				// The sleep gives background threads real time to finish their requests and post
				// results.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Restores the interrupt flag. The loop still runs until the time is up.
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Advances the main looper's clock, running what falls due (timers, delayed posts). */
	public static void advance(Duration duration) {
		// No wall time passes here, so background threads get no extra time. Use pump for those.
		ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
	}
}
