/*
 * Checks the account rules through the real screens against the per-test backend, reusing
 * AccountJobTest's text helper. logIn starts the login screen, taps a provider button and waits
 * for the screen to finish, then returns whatever VallarexApp holds as the current user.
 * goldScreen waits until both the reward row and a user name have loaded, so later reads see
 * server data rather than layout defaults.
 */
package com.vallarex.app.account;

import static com.vallarex.app.account.AccountJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.ShadowLegacyToast;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.activity.LoginActivity;
import com.vallarex.app.activity.UserGoldActivity;
import com.vallarex.app.activity.UserInfoActivity;
import com.vallarex.general.R;
import com.vallarex.service.store.db.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the account job rests on: one sign-in a day (the server's refusal is shown), a returning account keeps
 * its user and gold, QQ logins are labelled as such, and an empty or taken nickname is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegacyToast.class)
public class AccountRulesTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	/** Logs in through the login screen's button for that provider and returns the stored user. */
	static User logIn(int button) throws Exception {
		LoginActivity login = Screens.start(LoginActivity.class);
		login.findViewById(button).performClick();
		Backend.waitUntil("the login to finish", login::isFinishing);
		return VallarexApp.getCurrentUser();
	}

	static UserGoldActivity goldScreen() throws Exception {
		UserGoldActivity gold = Screens.start(UserGoldActivity.class);
		Backend.waitUntil("the gold page", () -> text(gold, R.id.days_6).equals("+50") && text(gold, R.id.user_name).length() > 0);
		return gold;
	}

	@Test
	public void secondSignInOfTheDayIsRefusedAndAReturningAccountKeepsItsGold() throws Exception {
		User first = logIn(R.id.sina_login);
		// Both gold screens open before either signs in, so the second still offers the button and
		// its tap reaches the server, which refuses it.
		UserGoldActivity early = goldScreen(), late = goldScreen();
		early.findViewById(R.id.signin_button).performClick();
		Backend.waitUntil("the first sign-in", () -> text(early, R.id.gold_num).equals("5"));

		late.findViewById(R.id.signin_button).performClick();
		Backend.waitUntil("the server's refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		// The refused screen keeps its own 0, because the first screen's sign-in does not update
		// it.
		assertEquals("0", text(late, R.id.gold_num));

		// After a local logout, logging in again with the same provider must find the same stored
		// row (id) and the same server account (userid).
		VallarexApp.userDao.logoutUser(first);
		User again = logIn(R.id.sina_login);
		assertEquals(first.getId(), again.getId());
		assertEquals(first.getUserid(), again.getUserid());
		UserGoldActivity back = goldScreen();
		Backend.waitUntil("the kept gold", () -> text(back, R.id.gold_num).equals("5"));
		assertEquals("已连续签到 1 天", text(back, R.id.sigin_days));
		// Today's kept sign-in leaves the button disabled on a fresh gold screen.
		assertFalse(back.findViewById(R.id.signin_button).isEnabled());
	}

	@Test
	public void emptyOrTakenNicknameIsRefused() throws Exception {
		User sina = logIn(R.id.sina_login);
		UserInfoActivity info = Screens.start(UserInfoActivity.class);
		((EditText) info.findViewById(R.id.username_text)).setText("   ");
		// A whitespace-only name counts as empty, and the toast is checked without pumping, so the
		// screen refuses the name itself rather than waiting for the server.
		info.findViewById(R.id.iv_ok).performClick();
		assertEquals("请输入用户昵称", ShadowToast.getTextOfLatestToast());

		VallarexApp.userDao.logoutUser(sina);
		User qq = logIn(R.id.qq_login);
		// 3 is the user source recorded for the qq_login button, and this login gets a different
		// server account from the first one.
		assertEquals(Integer.valueOf(3), qq.getUserSource());
		assertNotEquals(sina.getUserid(), qq.getUserid());
		UserInfoActivity qqInfo = Screens.start(UserInfoActivity.class);
		assertEquals("QQ账号", text(qqInfo, R.id.user_account));
		((EditText) qqInfo.findViewById(R.id.username_text)).setText(sina.getUsername());
		// Reusing the first account's name makes the server report it as taken.
		qqInfo.findViewById(R.id.iv_ok).performClick();
		Backend.waitUntil("the taken-name toast", () -> "昵称已经存在，请修改后提交".equals(ShadowToast.getTextOfLatestToast()));
		// On refusal the screen stays open and the stored name is left unchanged.
		assertFalse(qqInfo.isFinishing());
		assertEquals(qq.getUsername(), VallarexApp.getCurrentUser().getUsername());
	}
}
