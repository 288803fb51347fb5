/*
 * These tests start the search screen and check the rules behind a search: the keyword's
 * punctuation, the search history and a failed request. setUp opens the activity and waits for the
 * hot-word tags that the history test taps. tapAndReturn runs one search from a tag and goes back
 * to the search page. keys() reads the stored SearchHistroy rows through KJDB, newest first, so
 * the assertions can compare both the database and the history view. Result pages are awaited with
 * SearchJobTest.waitForResults.
 */
package com.vallarex.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.activity.SearchActivity;
import com.vallarex.general.R;
import com.vallarex.service.store.db.SearchHistroy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules search rests on: the keyword's punctuation, the history's rows and order, and a failed search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

	/**
	 * Set anew in setUp before each test.
	 */
	Activity search;

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Before
	public void setUp() throws Exception {
		search = Screens.start(SearchActivity.class);
		// Waiting for the hot words means the page's first request has been answered before any
		// test acts.
		Backend.waitUntil("hot words", () -> hots().getChildCount() > 0);
	}

	@Test
	public void punctuationIsStrippedFromTheKeywordBeforeItIsSentAndSaved() {
		((EditText) search.findViewById(R.id.et_search)).setText(" 小熊!（探险）。");
		search.findViewById(R.id.iv_search).performClick();
		String shown = Screens.texts(SearchJobTest.waitForResults(search));
		assertTrue(shown, shown.contains("小熊过河\n"));
		// Worked example: " 小熊!（探险）。" loses its spaces and punctuation and is stored once as
		// "小熊探险", and the results show that stripped word was what got searched.
		assertEquals("[小熊探险]", keys().toString());
	}

	/** One row a keyword (a repeat only moves it first), newest first, the six newest kept. */
	@Test
	public void historyHoldsEachKeywordOnceNewestFirstAndSixAtMost() {
		List<String> words = new ArrayList<String>();
		// Seven different hot words are tapped, one more than the history keeps, so the oldest
		// (words[0]) should be dropped.
		for (int i = 0; i < 7; i++) {
			words.add(((TextView) hots().getChildAt(i)).getText().toString());
			tapAndReturn(hots().getChildAt(i));
		}
		ViewGroup history = (ViewGroup) search.findViewById(R.id.search_history);
		assertEquals(6, history.getChildCount());
		// After seven taps the rows read 6, 5, 4, 3, 2, 1 (newest first), so child 3 is words[3].
		// Searching it again moves it to the front, giving 3, 6, 5, 4, 2, 1.
		tapAndReturn(history.getChildAt(3));	// words[3]

		List<String> expected = new ArrayList<String>();
		for (int i : new int[] {3, 6, 5, 4, 2, 1}) {
			expected.add(words.get(i));
		}
		assertEquals(expected, keys());
		// The history view lists the same keywords in the same order, each followed by a newline.
		assertEquals(String.join("\n", expected) + "\n", Screens.texts(history));
	}

	@Test
	public void aFailedSearchShowsTheReloadPageAndItsButtonSearchesAgain() {
		// The backend is stopped so this search request fails and the reload page shows.
		Backend.stop();
		((EditText) search.findViewById(R.id.et_search)).setText("小熊");
		search.findViewById(R.id.iv_search).performClick();
		Backend.waitUntil("the reload page", () -> search.findViewById(R.id.reload_layout) != null
				&& search.findViewById(R.id.reload_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, search.findViewById(R.id.search_list).getVisibility());

		// The backend comes back before the reload button is tapped, so the repeated search
		// succeeds.
		Backend.start();
		search.findViewById(R.id.reload_logo).performClick();
		String shown = Screens.texts(SearchJobTest.waitForResults(search));
		assertTrue(shown, shown.contains("小熊过河\n"));
		assertEquals(View.GONE, search.findViewById(R.id.reload_layout).getVisibility());
	}

	ViewGroup hots() {
		return (ViewGroup) search.findViewById(R.id.fl_flowtext);
	}

	/** Taps a keyword tag, waits for the search to finish and goes back to the search page. */
	void tapAndReturn(View tag) {
		tag.performClick();
		ViewGroup frame = (ViewGroup) search.findViewById(R.id.search_frame);
		// More than one child means a result page was added over the search page. The last child's
		// loading_layout being gone means its search has finished.
		Backend.waitUntil("a search", () -> frame.getChildCount() > 1
				&& frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.loading_layout).getVisibility() == View.GONE);
		search.findViewById(R.id.backImage).performClick();
		// The short pump lets the search page refresh its history list after going back.
		Backend.pump(100);
	}

	/** The stored keywords, newest first. */
	List<String> keys() {
		List<String> keys = new ArrayList<String>();
		// Sorting by searchTime descending puts the newest keyword first, matching the history
		// view.
		for (SearchHistroy h : KJDB.create(search).findAll(SearchHistroy.class, "searchTime desc")) {
			keys.add(h.getKey());
		}
		return keys;
	}
}
