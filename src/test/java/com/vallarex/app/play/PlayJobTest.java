package com.vallarex.app.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.player.PlayFragment;
import com.vallarex.app.player.ViewIds;
import com.vallarex.app.player.extend.SlipVideoLayout;
import com.vallarex.service.store.model.Video;

import com.vallarex.general.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 6: a video tapped on the home screen plays from the media URLs its page names. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Before
	public void setUp() {
		Screens.wifi();
	}

	/** Opens the play page by tapping the home tab's video at the index, as a user does. */
	private static Activity playFromHome(int index) throws Exception {
		Activity main = Screens.main();
		Backend.waitUntil("the home videos", () -> Screens.find(main, "VideoPlayClickListener", 0) != null);
		Screens.find(main, "VideoPlayClickListener", index).performClick();
		return Screens.follow(main);
	}

	@Test
	public void tappedVideoPlaysTheSegmentsOfItsPage() throws Exception {
		Activity page = playFromHome(0);
		PlayFragment player = Taps.player(page);
		Backend.waitUntil("playback", () -> player.getVideoView().isPlaying());
		Video video = Taps.opened(page);
		// The list must not be empty, or the equality below would also pass with both lists empty.
		assertFalse(Taps.pageSources(video.getHtml()).isEmpty());
		assertEquals(Taps.pageSources(video.getHtml()), Taps.segments(player));
	}

	/** Job 14: the play page's share button opens the share board; a platform picked there is reported to the server. */
	@Test
	public void sharedVideoIsReported() throws Exception {
		Activity page = playFromHome(1);
		page.findViewById(R.id.tab_share_title).performClick();
		// Item 0 picks the first platform on the share board.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Map<String, Integer> shares = ReflectionHelpers.getField(Backend.server(), "shares");
		// For example, ".../v/1001.html" becomes ".../v/1001/", and any reported URL starting with
		// it counts.
		String shared = Taps.opened(page).getShareUrl().replace(".html", "/");
		Backend.waitUntil("the share report", () -> shares.keySet().stream().anyMatch(u -> u.startsWith(shared)));
	}

	/** The playing video's header dragged slowly past half the screen and let go settles at the bottom, collapsed. */
	@Test
	public void headerDraggedPastHalfCollapses() throws Exception {
		Activity page = playFromHome(0);
		Backend.waitUntil("playback", () -> Taps.player(page).getVideoView().isPlaying());
		SlipVideoLayout layout = (SlipVideoLayout) page.findViewById(ViewIds.v_slip_video_layout);
		View header = layout.getHeaderLayout();
		// 0.6 of the layout's height is past the halfway point.
		Taps.drag(page, header, layout.getHeight() * 0.6f);
		Taps.frames(page);
		// A 2 px tolerance allows for float rounding in the settle animation.
		assertEquals(layout.getHeight(), header.getBottom(), 2);
		assertTrue(layout.isCollapsed());
	}
}
