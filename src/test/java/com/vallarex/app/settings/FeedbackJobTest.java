package com.vallarex.app.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.activity.FeedbackActivity;
import com.vallarex.general.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: the help page and the feedback form. A feedback is sent, shows at the top of the list, and comes back from
 * the server with its answer when the page is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

	/**
	 * Each test gets its own Backend.PerTest rule instance.
	 */
	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Test
	public void sentFeedbackIsListedWithTheServersAnswer() throws Exception {
		Activity main = Screens.main();
		FeedbackActivity page = Screens.settingsRow(main, R.id.feedback_layout);
		// Both tests choose tab_1 before they touch the form or the empty list.
		page.findViewById(R.id.tab_1).performClick();
		Backend.waitUntil("the empty feedback list", () -> page.findViewById(R.id.empty_layout) != null
				&& page.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
		Backend.pump(500); // the page loads its list twice (on create and on resume): both answered, as before a user types

		((EditText) page.findViewById(R.id.et_sugestion)).setText("视频播放不了怎么办");
		page.findViewById(R.id.bt_send).performClick();
		// the list shows the new row once it is laid out, a frame after the toast
		Backend.waitUntil("the thank-you toast and the listed feedback", () -> "非常感谢您的反馈我们会尽量解决您的问题"
				.equals(ShadowToast.getTextOfLatestToast()) && Screens.texts(page).contains("视频播放不了怎么办"));
		// A sent feedback empties the input. The blank-input test below checks that a refused send
		// keeps what was typed.
		assertEquals("", ((EditText) page.findViewById(R.id.et_sugestion)).getText().toString());

		page.findViewById(R.id.backImage).performClick();
		// The answer is checked on a newly opened page, so it has to come from the list the server
		// returns. The row the first page added after sending does not count.
		FeedbackActivity again = Screens.settingsRow(main, R.id.feedback_layout);
		again.findViewById(R.id.tab_1).performClick();
		Backend.waitUntil("the answered feedback", () -> Screens.texts(again).contains("请检查网络后重新点击播放"));
	}

	@Test
	public void blankFeedbackIsRefusedAndNotSent() throws Exception {
		FeedbackActivity page = Screens.start(FeedbackActivity.class);
		page.findViewById(R.id.tab_1).performClick();
		Backend.pump(300);
		((EditText) page.findViewById(R.id.et_sugestion)).setText("   ");
		page.findViewById(R.id.bt_send).performClick();
		// Text of only spaces counts as blank, and the refusal toast shows at once.
		assertEquals("输入內容不能为空", ShadowToast.getTextOfLatestToast());
		Backend.pump(1000);
		// After a second of pumping nothing has been listed, so the empty view still shows.
		assertEquals(View.VISIBLE, page.findViewById(R.id.empty_layout).getVisibility());
		assertEquals("   ", ((EditText) page.findViewById(R.id.et_sugestion)).getText().toString());
	}
}
