package com.vallarex.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the replacement backend (or leaves it off with -Dbackend=off), lets Robolectric
 * create the app from the manifest, puts the device on Wi-Fi, launches the launcher activity, runs the main looper through the splash and prints
 * what the main screen shows once its data arrived. Not a test: its name keeps it out of the normal suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		// Only -Dbackend=off turns the backend off. Any other value, or none, starts it.
		boolean off = "off".equals(System.getProperty("backend"));
		if (off) {
			// With the backend off, HTTP and HTTPS traffic is sent to a proxy on the loopback
			// address instead of going out directly.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "9");
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", "9");
		} else {
			Backend.start();
		}
		Screens.wifi();
		try {
			Activity splash = Screens.launch();
			System.out.println("== " + splash.getClass().getSimpleName() + "\n" + Screens.texts(splash));
			Activity main = Screens.follow(splash);
			// -Dwait sets how long the looper runs. The default is 3000, and a value that isn't a
			// number falls back to it.
			Backend.pump(Long.getLong("wait", 3000));
			System.out.println("== " + main.getClass().getSimpleName() + "\n" + Screens.texts(main));
		} finally {
			Backend.stop();
		}
	}
}
