/*
 * These Robolectric tests open the ranking screen and check its two lists against the per-test
 * backend, including paging, tab switching, a failed load with its reload, and a page whose view
 * is rebuilt. list() waits until a pager fragment has a view and returns that view's video list.
 * titles() reads the Video titles from a list's adapter. Every test polls on titles() through
 * Backend.waitUntil, because loads finish asynchronously, and then compares fixed titles from the
 * backend's catalogue.
 */
package com.vallarex.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.activity.RankingActivity;
import com.vallarex.app.adapter.FragmentTabAdapter;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 8: the ranking screen with its today and history lists, opened from the home tab, against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingJobTest {

	/**
	 * The rule is applied around each test method; the tests depend on it to answer requests, and
	 * to go down and come back through Backend.stop and Backend.start.
	 */
	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Test
	public void todayAndHistoryListsPageOn() throws Exception {
		Activity main = Screens.main();
		main.findViewById(R.id.ranking_more_layout).performClick();
		// Screens.follow returns the activity that the click on the home screen started.
		Activity ranking = Screens.follow(main);
		ViewPager pager = (ViewPager) ranking.findViewById(R.id.pager);
		// ViewPager keeps one page off screen by default, so both pages get views even though only
		// page 0 is shown.
		CustomListView today = list(pager, 0), history = list(pager, 1);
		Backend.waitUntil("both lists", () -> titles(today).size() > 0 && titles(history).size() > 0);
		assertEquals(0, pager.getCurrentItem());

		assertEquals("[小汽车洗澡, 两只老虎, 数字1到10]", titles(today).subList(0, 3).toString());
		assertEquals("[小红帽, 森林里的音乐会, 赛车比赛]", titles(history).subList(0, 3).toString());

		// load-more pages on until the server has no more (24 videos in pages of 10)
		int[] sizes = new int[3];
		for (int i = 0; i < 3; i++) {
			int before = titles(today).size();
			((View) today.getFooterView().getParent()).performClick();
			// Worked numbers: with 10 loaded, one click gives 20, the next gives 24, and the third
			// click finds before == 24. The `|| before == 24` lets that last wait end, since the
			// list can no longer grow.
			Backend.waitUntil("the next page", () -> titles(today).size() > before || before == 24);
			// Running pending work after the wait means sizes records a settled count, so an extra
			// load would show as more than 24.
			Backend.pump(300);
			sizes[i] = titles(today).size();
		}
		assertEquals("[20, 24, 24]", java.util.Arrays.toString(sizes));
		// A set of exactly 24 titles shows that no page repeated a video from another page.
		assertEquals(24, new java.util.HashSet<String>(titles(today)).size());

		ranking.findViewById(R.id.tab_1).performClick();
		assertEquals(1, pager.getCurrentItem());
		// Only the selected tab has a background, so tab_0 losing its background is checked as
		// well.
		assertNotNull(ranking.findViewById(R.id.tab_1).getBackground());
		assertNull(ranking.findViewById(R.id.tab_0).getBackground());
	}

	/** A failed load shows the reload page; its button loads again. Type 0 opens on the history list. */
	@Test
	public void historyTabFailedLoadAndReload() throws Exception {
		// The backend is stopped before the screen starts, so the history list's first request
		// fails.
		Backend.stop();
		// A type extra of 0 opens the pager on index 1, the history page, as the next assertion
		// checks.
		Activity ranking = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class).putExtra("type", 0));
		ViewPager pager = (ViewPager) ranking.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		// The fragment's view is kept in a local so the lambda below and the reload click can use
		// it.
		View page = ((FragmentTabAdapter) pager.getAdapter()).getFragment(1).getView();
		Backend.waitUntil("the reload page", () -> page.findViewById(R.id.reload_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.video_list).getVisibility());

		// The backend is started again before the reload is tapped; otherwise the second load
		// would fail too.
		Backend.start();
		page.findViewById(R.id.reload_logo).performClick();
		CustomListView history = list(pager, 1);
		Backend.waitUntil("the history list", () -> titles(history).size() > 0);
		assertEquals(View.VISIBLE, history.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.reload_layout).getVisibility());
		assertEquals("小红帽", titles(history).get(0));
	}

	/**
	 * The fragment for the index is looked up twice: once inside the wait until it has a view,
	 * then again to find its video_list.
	 */
	static CustomListView list(ViewPager pager, int index) {
		Backend.waitUntil("page " + index, () -> ((FragmentTabAdapter) pager.getAdapter()).getFragment(index).getView() != null);
		return (CustomListView) ((FragmentTabAdapter) pager.getAdapter()).getFragment(index).getView().findViewById(R.id.video_list);
	}

	/** The titles of the videos a list holds, without its header and footer rows. */
	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		// The adapter is checked for null on each pass, so a list with no adapter yet gives an
		// empty result and the callers' waits keep polling. Header and footer rows are not Video
		// items and are skipped.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Video) {
				titles.add(((Video) list.getAdapter().getItem(i)).getTitle());
			}
		}
		return titles;
	}

	/** A list page whose view is made again for the same fragment (as a pager drops and rebuilds a page) shows its ranking anew. */
	@Test
	public void listMadeAgainShowsItsRanking() throws Exception {
		FragmentActivity ranking = (FragmentActivity) Screens.start(RankingActivity.class);
		ViewPager pager = (ViewPager) ranking.findViewById(R.id.pager);
		CustomListView today = list(pager, 0);
		Backend.waitUntil("today's list", () -> titles(today).size() > 0);
		Fragment page = ((FragmentTabAdapter) pager.getAdapter()).getFragment(0);
		// Detach then attach destroys the fragment's view and creates a new one for the same
		// fragment. executePendingTransactions runs each step at once, and commitAllowingStateLoss
		// commits even if state was already saved.
		ranking.getSupportFragmentManager().beginTransaction().detach(page).commitAllowingStateLoss();
		ranking.getSupportFragmentManager().executePendingTransactions();
		ranking.getSupportFragmentManager().beginTransaction().attach(page).commitAllowingStateLoss();
		ranking.getSupportFragmentManager().executePendingTransactions();
		CustomListView again = list(pager, 0);
		// A different view object proves the list was rebuilt rather than reused.
		assertNotSame(today, again);
		Backend.waitUntil("today's list again", () -> titles(again).size() > 0);
		assertEquals("[小汽车洗澡, 两只老虎, 数字1到10]", titles(again).subList(0, 3).toString());
	}
}
