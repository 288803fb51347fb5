package com.vallarex.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.activity.FeedbackActivity;
import com.vallarex.general.R;

import org.junit.After;
import org.junit.Before;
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

	@Before
	public void setUp() {
		SettingsTab.main = null;
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	@Test
	public void sentFeedbackIsListedWithTheServersAnswer() throws Exception {
		FeedbackActivity page = SettingsTab.open(R.id.feedback_layout);
		page.findViewById(R.id.tab_1).performClick();
		Backend.waitUntil("the empty feedback list", () -> page.findViewById(R.id.empty_layout) != null
				&& page.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

		((EditText) page.findViewById(R.id.et_sugestion)).setText("视频播放不了怎么办");
		page.findViewById(R.id.bt_send).performClick();
		Backend.waitUntil("the thank-you toast", () -> "非常感谢您的反馈我们会尽量解决您的问题".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Screens.texts(page).contains("视频播放不了怎么办"));
		assertEquals("", ((EditText) page.findViewById(R.id.et_sugestion)).getText().toString());

		page.findViewById(R.id.backImage).performClick();
		FeedbackActivity again = SettingsTab.open(R.id.feedback_layout);
		again.findViewById(R.id.tab_1).performClick();
		Backend.waitUntil("the answered feedback", () -> Screens.texts(again).contains("请检查网络后重新点击播放"));
	}
}
