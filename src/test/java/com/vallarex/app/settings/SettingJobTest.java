/*
 * These tests drive the settings screen and check what each control writes to the "setting"
 * preferences, to CacheTimeUtils and to DownloadManager. The first test opens settings from the
 * main screen, after that launch has already run the day's auto-download. It then changes the
 * cache time and the two switches, clears the cache, and follows the offered update to the install
 * intent. The second test turns auto-download off before the main screen opens and checks that no
 * download date is written.
 */
package com.vallarex.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.activity.SettingActivity;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.framework.util.CacheTimeUtils;
import com.vallarex.general.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 11: the settings screen from the launcher: the cache time, the two switches, clearing the cache and the offered
 * update; and the rule that the auto-download switch rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

	/**
	 * Read again in setUp from the same "setting" file that the app writes, so assertions see the
	 * app's changes.
	 */
	private SharedPreferences prefs;

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	private static String text(SettingActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsChangeWhatTheAppReadsClearTheCacheAndOfferTheUpdate() throws Exception {
		SettingActivity page = Screens.settingsRow(Screens.main(), R.id.setting_layout);
		// Opening the main screen stores today's date under "download", which marks the day's
		// auto-download as done.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.getString("download", ""));
		int cached = DownloadManager.getInstance().getDownloadedList().size();
		assertTrue(cached > 0);
		assertEquals("缓存播放" + cached, text(page, R.id.offline_num_text));

		// cache time: 3 days by default, one week once chosen in the dialog
		assertEquals("3天", text(page, R.id.days_text));
		page.findViewById(R.id.time_layout).performClick();
		AlertDialog timeDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ListView options = (ListView) shadowOf(timeDialog).getView();
		// Option 2 in the time dialog is one week. Tapping its radio button closes the dialog and
		// sets the cache time.
		options.getAdapter().getView(2, null, options).findViewById(R.id.radio_button).performClick();
		Backend.pump(100);
		assertFalse(timeDialog.isShowing());
		assertEquals("1周", text(page, R.id.days_text));
		// Worked number: 7 × 24 × 3600 × 1000 = 604800000 ms.
		assertEquals(7L * 24 * 3600 * 1000, CacheTimeUtils.getCacheTimeMillis(page));

		// the two switches, both on by default
		CheckBox rotate = (CheckBox) page.findViewById(R.id.rotate_check), offline = (CheckBox) page.findViewById(R.id.offline_check);
		assertTrue(rotate.isChecked() && offline.isChecked());
		rotate.performClick();
		offline.performClick();
		// The true default makes the check fail if the key was never written, so only a stored
		// false passes.
		assertFalse(prefs.getBoolean("isxuanzhuan", true));
		assertFalse(prefs.getBoolean("islixian", true));

		// clearing the cache, after confirming
		page.findViewById(R.id.clear_layout).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定清空缓存？", shadowOf(confirm).getMessage().toString());
		// The positive button confirms the clear. The count and size labels then read 0.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.pump(100);
		assertTrue(DownloadManager.getInstance().getDownloadedList().isEmpty());
		assertEquals("缓存播放0", text(page, R.id.offline_num_text));
		assertEquals("0M", text(page, R.id.clear_offline_text));

		// the server's version 2 is newer than the app's versionCode 1: downloaded, then offered for install
		page.findViewById(R.id.update_layout).performClick();
		// Comparing against confirm makes sure the wait ends on a new dialog rather than the
		// earlier one.
		Backend.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestDialog() != confirm
				&& ShadowAlertDialog.getLatestDialog().isShowing());
		AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("发现新版本 1.1", shadowOf(update).getTitle().toString());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.pump(100);
		// Accepting the update starts an ACTION_VIEW intent with the APK MIME type, which hands
		// the downloaded package to the installer.
		Intent install = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void autoDownloadSwitchedOffSkipsTheDailyDownloadAtLaunch() throws Exception {
		SettingActivity page = Screens.start(SettingActivity.class);
		// The switch is turned off before the main screen opens, so the launch has to read it as
		// off.
		page.findViewById(R.id.offline_check).performClick();
		Screens.main();
		// The long pump gives a launch-time download enough time to run, so an empty "download"
		// value shows that it was skipped.
		Backend.pump(1500);
		assertEquals("", prefs.getString("download", ""));
	}
}
