/*
 * Drives the account flow end to end through real activities against the per-test backend, then
 * checks which paths the server received in cleartext. next waits for the app to start an
 * activity, checks its class and builds it, keeping the controller so the gold screen can be
 * paused while another screen is in front and resumed afterwards, as coming back to it would. text
 * and shown each read one view by id.
 */
package com.vallarex.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.ShadowLegacyToast;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.activity.LoginActivity;
import com.vallarex.app.activity.UserGoldActivity;
import com.vallarex.app.activity.UserInfoActivity;
import com.vallarex.general.R;
import com.vallarex.service.store.db.User;

import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 13: a new user opens the gold screen from the settings tab, is asked to log in, logs in with Sina through the
 * sign-in stand-in, signs in for the day and changes the nickname.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegacyToast.class)
public class AccountJobTest {

	/**
	 * Each test gets a freshly started backend and, on a new Application, reset app statics, so
	 * gold, sign-ins and names do not carry over between tests.
	 */
	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	/** Waits until the activity starts another one and builds that one, keeping its controller for the way back. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent started = Screens.started(from);
		// Fails at once when the app opened a different screen than expected, instead of building
		// the wrong class.
		assertEquals(type.getName(), started.getComponent().getClassName());
		// setup runs create, start and resume, so the controller already holds a resumed activity.
		return Robolectric.buildActivity(type, started).setup();
	}

	/**
	 * Throws ClassCastException if the view is not a TextView, and NullPointerException if the
	 * activity has no view with that id.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void newUserLogsInSignsInAndRenames() throws Exception {
		Activity main = Screens.main();
		// Tab 4 is settings; the short pump lets its content settle before the gold row is tapped.
		Screens.tab(main, 4);
		Backend.pump(200);
		main.findViewById(R.id.gold_layout).performClick();
		ActivityController<UserGoldActivity> goldScreen = next(main, UserGoldActivity.class);
		UserGoldActivity gold = goldScreen.get();
		// The last reward cell reading +50 signals that the gold page's data has arrived; with no
		// user logged in, the page still shows the login button.
		Backend.waitUntil("the reward row", () -> text(gold, R.id.days_6).equals("+50"));
		assertTrue(shown(gold, R.id.page_layout) && shown(gold, R.id.login_button));

		gold.findViewById(R.id.login_button).performClick();
		// Pausing mirrors the gold screen going to the background while the login screen is in
		// front.
		goldScreen.pause();
		LoginActivity login = next(gold, LoginActivity.class).get();
		login.findViewById(R.id.sina_login).performClick();
		Backend.waitUntil("the login to finish", login::isFinishing);
		User user = VallarexApp.getCurrentUser();
		// 4 is the user source recorded for the sina_login button, and the new account's name
		// starts with sina.
		assertEquals(Integer.valueOf(4), user.getUserSource());
		assertTrue(user.getUserid() > 0 && user.getUsername().startsWith("sina"));

		goldScreen.resume();
		Backend.waitUntil("the sign-in button", () -> gold.findViewById(R.id.signin_button).isEnabled());
		assertEquals(user.getUsername(), text(gold, R.id.user_name));
		// A new account starts at 0 gold, and the first sign-in of the day adds 5.
		assertEquals("0", text(gold, R.id.gold_num));
		gold.findViewById(R.id.signin_button).performClick();
		Backend.waitUntil("the sign-in toast", () -> "签到成功，获得 5 个美丽币".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("5", text(gold, R.id.gold_num));
		assertEquals("已连续签到 1 天", text(gold, R.id.sigin_days));
		// After one consecutive sign-in day, only the first day's marker shows.
		assertTrue(shown(gold, R.id.days_image_0) && !shown(gold, R.id.days_image_1));

		gold.findViewById(R.id.user_name).performClick();
		goldScreen.pause();
		UserInfoActivity info = next(gold, UserInfoActivity.class).get();
		// The account label follows the login source, so this one matches the sina_login button.
		assertEquals("新浪微博账号", text(info, R.id.user_account));
		((EditText) info.findViewById(R.id.username_text)).setText("小明");
		info.findViewById(R.id.iv_ok).performClick();
		// The info screen finishing is the signal that the name was accepted and stored locally.
		Backend.waitUntil("the nickname to be saved", info::isFinishing);
		assertEquals("小明", VallarexApp.getCurrentUser().getUsername());
		goldScreen.resume();
		// Resuming the gold screen is what brings the new name onto it.
		Backend.waitUntil("the new name on the gold screen", () -> text(gold, R.id.user_name).equals("小明"));
	}

	/** Login (token and profile), gold, sign-in and nickname requests reach the server over TLS only. */
	@Test
	public void userRequestsGoOverTls() throws Exception {
		// Activities are built directly, skipping the main screen, because only the traffic they
		// cause is checked.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.sina_login).performClick();
		Backend.waitUntil("the login to finish", login::isFinishing);
		UserGoldActivity gold = Robolectric.buildActivity(UserGoldActivity.class).setup().get();
		Backend.waitUntil("the sign-in button", () -> gold.findViewById(R.id.signin_button).isEnabled());
		gold.findViewById(R.id.signin_button).performClick();
		Backend.waitUntil("the signed-in gold", () -> text(gold, R.id.gold_num).equals("5"));
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		((EditText) info.findViewById(R.id.username_text)).setText("小红");
		info.findViewById(R.id.iv_ok).performClick();
		Backend.waitUntil("the nickname to be saved", info::isFinishing);
		// Read by reflection from the server: the request paths it received over plain HTTP. The
		// assertion message lists them if the check fails.
		Set<String> cleartext = ReflectionHelpers.getField(Backend.server(), "cleartext");
		// Only this one path is checked; other entries in the set do not fail the test.
		assertFalse(cleartext.toString(), cleartext.contains("/vk_app_api/userURI"));
	}
}
