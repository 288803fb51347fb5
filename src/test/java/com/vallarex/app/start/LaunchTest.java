package com.vallarex.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.activity.NewMainActivity;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.update.UpdateManager;
import com.vallarex.service.api.ApiSigner;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 1, launch: the manifest's launcher (the splash) asks the server for its clock and subscriptions, the ad switch,
 * the version and the day's auto-download, counts down and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void splashCountsDownThenMainShowsHomeTabWithCatalogue() throws Exception {
		Activity splash = Screens.launch();
		assertTrue(Screens.texts(splash), Screens.texts(splash).contains("点击跳过"));
		Activity main = Screens.follow(splash);
		// The splash leads to NewMainActivity. MainActivity is only started by hand, in the next
		// test.
		assertEquals(NewMainActivity.class, main.getClass());
		assertTrue(splash.isFinishing());
		Screens.tab(main, 2);
		Backend.waitUntil("the home tab's data", () -> Screens.texts(main).contains("今日最热")
				&& Screens.texts(main).contains("两只老虎") && Screens.texts(main).contains("儿歌"));
		// the launch's ad switch arrived (catalogue: isShow 0, clickcount 3)
		Backend.waitUntil("the ad switch", () -> prefs("isClickCount").getString("isClickCount", "").endsWith("&3&0"));
		// Only the presence of the key is checked, not its value.
		assertTrue(prefs("isShow").contains("isShow"));
		// the version check fetched the catalogue's newer version for the main screen to offer
		Backend.waitUntil("the update", () -> UpdateManager.getInstance().getPendingUpdate() != null);
		assertEquals("2", UpdateManager.getInstance().getPendingUpdate().getVersion());
	}

	@Test
	public void skipTapOpensMainOnceAndMainActivityOpens() throws Exception {
		Activity splash = Screens.launch();
		TextView skip = (TextView) splash.findViewById(com.vallarex.general.R.id.start_time);
		skip.performClick();
		Backend.pump(100);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
		Backend.advance(Duration.ofSeconds(5));
		// Five seconds is past the countdown, so a second start here would mean the countdown
		// ignored the skip.
		assertNull("the countdown opens the main screen a second time", shadowOf(splash).getNextStartedActivity());

		Activity old = Screens.start(new Intent(splash, MainActivity.class));
		String texts = Screens.texts(old);
		assertTrue(texts, texts.contains("排行榜") && texts.contains("我的频道"));
	}

	/** The offline tasks as they stand (queueing a video again replaces its task). */
	static Set<DownloadInfo> queued() {
		// The tasks are compared by identity. A video queued again gets a new task object, which
		// then counts as a change even if equals says otherwise.
		Set<DownloadInfo> set = Collections.newSetFromMap(new IdentityHashMap<DownloadInfo, Boolean>());
		set.addAll(DownloadManager.getInstance().getDownloadedList());
		return set;
	}

	/** Launches the splash and waits until its requests were answered (the ad record is written again). */
	static void launchAndSettle() throws Exception {
		// The ad record is cleared first, so its return marks that this launch's requests were
		// answered rather than an earlier launch's.
		prefs("isClickCount").edit().clear().commit();
		Screens.launch();
		Backend.waitUntil("the launch requests", () -> prefs("isClickCount").contains("isClickCount"));
		// The extra pump gives the work that follows the launch requests time to finish before the
		// queue is read.
		Backend.pump(1500);
	}

	@Test
	public void autoDownloadRunsOnceADayWhileSwitchedOn() throws Exception {
		SharedPreferences setting = prefs("setting");
		Set<DownloadInfo> before = queued();
		setting.edit().putBoolean("islixian", false).commit();
		launchAndSettle();
		assertEquals("", setting.getString("download", ""));
		// The same task objects must be queued, with none added or replaced.
		assertTrue("switched off, yet the day's videos were queued", before.equals(queued()));

		// Removing the key puts the switch back to its default, which is on.
		setting.edit().remove("islixian").commit();
		launchAndSettle();
		assertTrue(setting.getString("download", "").length() > 0);
		Set<DownloadInfo> first = queued();
		// At least one task must be new since the start of the test.
		assertTrue("the day's videos were not queued", !before.containsAll(first));

		launchAndSettle();
		// A third launch on the same day must leave the very same task objects, because any repeat
		// queueing would replace them.
		assertTrue("the day's videos were queued again the same day", first.equals(queued()));
	}

	@Test
	public void signedRequestsFollowTheServerClock() throws Exception {
		// Start the app clock an hour (3,600,000 ms) off, so the wait below can only end once the
		// server's clock has been applied.
		VallarexApp.timestamp = -3600000L;
		Screens.launch();
		Backend.waitUntil("the server clock", () -> Math.abs(VallarexApp.timestamp) < 60000);
		// The method "m" and version "1" passed here show up in the signed string as method=m and
		// version=1.
		HashMap<String, String> form = ApiSigner.signParams(new HashMap<String, String>(), "m", "1");
		// The timestamp must be within a minute of the local clock once the offset is corrected.
		assertTrue(Math.abs(Long.parseLong(form.get("timestamp")) - System.currentTimeMillis()) < 60000);
		// the signature covers the fields SignTask names, in its order
		assertEquals(DeviceInfo.md5("version=1timestamp=" + form.get("timestamp") + "deviceId=" + form.get("deviceId")
				+ "method=mappId=101YOUR_SIGN_SECRET"), form.get("sign"));
	}

	/** A first launch (no version saved) whose server version is not newer than the installed one fetches no package. */
	@Test
	public void versionNotNewerIsNotDownloaded() throws Exception {
		// This lowers the served version to "1", the same as the installed versionCode 1, so it is
		// not newer.
		ReflectionHelpers.<JSONObject>getField(Backend.server(), "cat").getJSONObject("version").put("version", "1");
		launchAndSettle();
		// The private field is read to show that no download was ever begun, not merely that none
		// is pending.
		assertNull(ReflectionHelpers.getField(UpdateManager.getInstance(), "downloadTask"));
		assertNull(UpdateManager.getInstance().getPendingUpdate());
	}
}
