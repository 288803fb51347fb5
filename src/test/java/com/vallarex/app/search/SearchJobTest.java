package com.vallarex.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.activity.SearchActivity;
import com.vallarex.general.R;
import com.vallarex.service.store.db.SearchHistroy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: the search screen, opened from the home tab as a new user would, against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Test
	public void hotsSuggestionsResultsNoMatchAndHistory() throws Exception {
		Activity main = Screens.main();
		main.findViewById(R.id.iv_search).performClick();
		Activity search = Screens.follow(main);

		// hot words and hot channels
		ViewGroup hots = (ViewGroup) search.findViewById(R.id.fl_flowtext);
		// Hot words and channels come from separate requests, so both are waited for.
		Backend.waitUntil("hot words and channels", () -> hots.getChildCount() > 0
				&& search.findViewById(R.id.channle_bar).getVisibility() == View.VISIBLE);
		assertEquals("小星星", ((TextView) hots.getChildAt(0)).getText().toString());
		assertTrue(Screens.texts(search), Screens.texts(search).contains("小熊探险记\n宝宝儿歌屋\n晚安故事会\n数字小课堂"));
		// A new user has no search history yet.
		assertEquals(View.GONE, search.findViewById(R.id.seach_history_layout).getVisibility());

		// typing shows suggestions
		EditText box = (EditText) search.findViewById(R.id.et_search);
		box.setText("小熊");
		// The tip list exists only after typing, so it may be null until then.
		Backend.waitUntil("suggestions", () -> search.findViewById(R.id.search_tip) != null
				&& ((ListView) search.findViewById(R.id.search_tip)).getAdapter() != null);
		assertTrue(Screens.texts(search), Screens.texts(search).contains("小熊过河\n小熊探险记 第一季全集\n"));

		// a search shows matching channels and videos
		search.findViewById(R.id.iv_search).performClick();
		// Each search adds a result page as a new child of search_frame.
		View results = waitForResults(search);
		String shown = Screens.texts(results);
		assertTrue(shown, shown.startsWith("小熊探险记\n"));
		assertTrue(shown, shown.contains("小熊过河\n小熊和朋友们的森林冒险：《小熊过河》\n小熊探险记\n"));

		// back to the search page: the keyword is listed
		search.findViewById(R.id.backImage).performClick();
		// Gives the search page time to show the updated history.
		Backend.pump(300);
		assertEquals("小熊\n", Screens.texts(search.findViewById(R.id.search_history)));

		// an empty search
		box.setText("");
		search.findViewById(R.id.iv_search).performClick();
		// An empty keyword is rejected with a toast before any request is made.
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

		// a search with no match
		box.setText("恐龙");
		search.findViewById(R.id.iv_search).performClick();
		Backend.waitUntil("the no-result page", () -> search.findViewById(R.id.nodata_layout) != null
				&& search.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
		assertEquals("没有找到与“\n恐龙\n”相关的视频\n", Screens.texts(search.findViewById(R.id.nodata_layout)));

		// past searches, newest first, and clearing them
		search.findViewById(R.id.backImage).performClick();
		Backend.pump(300);
		// The newest search is listed first.
		assertEquals("恐龙\n小熊\n", Screens.texts(search.findViewById(R.id.search_history)));
		search.findViewById(R.id.histroy_delete_layout).performClick();
		assertEquals("", Screens.texts(search.findViewById(R.id.search_history)));
		// Clearing removes the stored rows as well as the shown ones.
		assertEquals(0, KJDB.create(search).findAll(SearchHistroy.class).size());
	}

	/** Waits until the newest result page lists videos and returns it. */
	static View waitForResults(Activity search) {
		ViewGroup frame = (ViewGroup) search.findViewById(R.id.search_frame);
		Backend.waitUntil("search results", () -> {
			// Only the last child of search_frame is the newest page. It counts once it shows more
			// than two rows and some text.
			View list = frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.search_list);
			return list != null && list.getVisibility() == View.VISIBLE && ((ListView) list).getCount() > 2
					&& Screens.texts(list).length() > 0;
		});
		return frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.search_list);
	}

	/** Typing over a search opened with a keyword keeps one tip list, which goes when the box is emptied or back is tapped. */
	@Test
	public void typingOverAKeywordSearchKeepsOneTipList() throws Exception {
		// Opened with a key and type "search", the page searches at once.
		Activity search = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key", "小熊").putExtra("type", "search"));
		waitForResults(search);
		EditText box = (EditText) search.findViewById(R.id.et_search);
		// Three keystrokes in a row must keep reusing one tip list, not add one each time.
		for (String typed : new String[] { "小", "小熊", "小熊过" }) {
			box.setText(typed);
			Backend.pump(300);
		}
		assertEquals(1, tipLists(search));
		box.setText("");
		Backend.pump(300);
		assertEquals(0, tipLists(search));
		box.setText("小熊");
		Backend.pump(300);
		search.findViewById(R.id.backImage).performClick();
		Backend.pump(300);
		assertEquals(0, tipLists(search));
		// Back closes the tip list and leaves the search page open.
		assertFalse(search.isFinishing());
	}

	/** The tip lists the search page shows. */
	static int tipLists(Activity search) {
		ViewGroup frame = (ViewGroup) search.findViewById(R.id.search_frame);
		int n = 0;
		for (int i = 0; i < frame.getChildCount(); i++) {
			// findViewById looks through the child itself and all views under it.
			n += frame.getChildAt(i).findViewById(R.id.search_tip) != null ? 1 : 0;
		}
		return n;
	}
}
