/*
 * These tests check the watch history screen with the per-test backend. One test plays the first
 * video of the home ranking, finds its record through WatchDao, sees it listed on the history
 * page, and confirms the clear. The other saves a video record directly and checks that tapping it
 * opens the play page on that video. clickable() finds the view that actually holds the click
 * listener inside a grid cell.
 */
package com.vallarex.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.activity.HistoryActivity;
import com.vallarex.general.R;
import com.vallarex.service.store.dao.WatchDao;
import com.vallarex.service.store.model.Video;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 10: a video watched from the home page's ranking shows in the watch history, and clearing it, once confirmed,
 * empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	/**
	 * Depth-first search: the view itself is checked before its children, the first view with a
	 * click listener is returned, and null is returned when the subtree has none.
	 */
	private static View clickable(View v) {
		if (v.hasOnClickListeners()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = clickable(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void watchedVideoIsInTheHistoryUntilCleared() throws Exception {
		Activity main = Screens.main();
		View first = ((GridView) main.findViewById(R.id.myRankingGridView)).getChildAt(0);
		clickable(first).performClick();
		Activity play = Screens.follow(main);
		WatchDao watchDao = new WatchDao(play);
		// The play page writes the watch record asynchronously, so the test polls WatchDao until a
		// record exists.
		Backend.waitUntil("the watch record", () -> !watchDao.findAll().isEmpty());
		String watched = watchDao.findAll().get(0).getTitle();
		// The play page is finished so the history page can be opened from the main screen.
		play.finish();

		HistoryActivity history = Screens.settingsRow(main, R.id.history_layout);
		Backend.pump(600);
		assertTrue(Screens.texts(history), Screens.texts(history).contains(watched));

		history.findViewById(R.id.clear_history).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// On this dialog the negative button is the one that clears, as the emptied WatchDao below
		// shows.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Backend.pump(100);
		assertEquals(View.VISIBLE, history.findViewById(R.id.empty_layout).getVisibility());
		assertTrue(watchDao.findAll().isEmpty());
	}

	/** A history entry of a video that had no channel opens the play page on it. */
	@Test
	public void entryWithoutChannelPlays() throws Exception {
		Activity main = Screens.main();
		Video video = new Video();
		// The record is saved straight through WatchDao with no channel, so only these fields
		// reach the history page.
		video.setItemId(1001L);
		video.setTitle("小星星");
		video.setSeconds("02:45");
		video.setHtml("http://www.videoapp.example/v/1001.html");
		new WatchDao(main).saveWatch(video);

		HistoryActivity history = Screens.settingsRow(main, R.id.history_layout);
		Backend.pump(600);
		Screens.find(history, "WatchPlayClickListener", 0).performClick();
		Intent play = Screens.follow(history).getIntent();
		@SuppressWarnings("unchecked")
		List<Video> list = (List<Video>) play.getSerializableExtra("playList");
		// The position extra indexes playList. Its -1 default would fail the lookup if the extra
		// were missing, so the assertion also proves that it was sent.
		assertEquals(1001L, list.get(play.getIntExtra("position", -1)).getItemId().longValue());
	}
}
