/*
 * Queues downloads, waits on the DownloadManager singleton's saved list, and then checks the
 * offline screens, deletion on disk, and playback from the saved segment files. Another test
 * queues a video through OfflineHelper directly, and the last fills the downloading list with tied
 * update times to check the order of the offline list.
 */
package com.vallarex.app.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.ShadowLegacyToast;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.DownloadServiceManager;
import com.vallarex.app.player.PlayFragment;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Offline;
import com.vallarex.service.store.model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 9: two videos queued from the home screen download, are listed offline, one is deleted, the other plays from its files. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegacyToast.class)
public class OfflineJobTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Before
	public void setUp() {
		Screens.wifi();
	}

	@Test
	public void downloadListDeleteAndPlayOffline() throws Exception {
		Activity main = Screens.main();
		Backend.waitUntil("the home videos", () -> Screens.find(main, "VideoOfflineClickListener", 1) != null);
		Screens.find(main, "VideoOfflineClickListener", 0).performClick();
		Screens.find(main, "VideoOfflineClickListener", 1).performClick();
		// Both taps queue downloads, and the test waits until both have reached the saved list.
		Backend.waitUntil("two saved downloads", () -> DownloadManager.getInstance().getSaveList().size() == 2);

		Activity offline = Screens.settingsRow(main, R.id.offline_layout);
		// Copied so that the deletion below cannot change the list the test reads.
		List<DownloadInfo> saved = new ArrayList<DownloadInfo>(DownloadManager.getInstance().getSaveList());
		for (DownloadInfo info : saved) {
			assertTrue(Screens.texts(offline).contains(info.getOffline().getTitle()));
		}
		// The first saved entry is deleted through listener index 0; after that, the kept entry is
		// first, so index 0 plays it.
		DownloadInfo gone = saved.get(0), kept = saved.get(1);
		Screens.find(offline, "OfflineDeleteListener", 0).performClick();
		// The dialog's negative button confirms the deletion.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Backend.pump(200);
		assertFalse(Screens.texts(offline).contains(gone.getOffline().getTitle()));
		assertFalse(new File(gone.getSavePath()).exists());
		assertEquals(1, DownloadManager.getInstance().getSaveList().size());

		Screens.find(offline, "OfflinePlayListener", 0).performClick();
		Activity page = Screens.follow(offline);
		PlayFragment player = Taps.player(page);
		Backend.waitUntil("offline playback", () -> player.getVideoView().isPlaying());
		List<String> files = new ArrayList<String>();
		// Expected files are the save path plus "file/1" up to "file/n", one per media source the
		// page names; a page with 3 sources gives file/1 to file/3.
		for (int i = 1; i <= Taps.pageSources(kept.getOffline().getHtml()).size(); i++) {
			files.add(kept.getSavePath() + "file/" + i);
		}
		assertEquals(files, Taps.segments(player));
	}

	/** A finished download of a video that had no channel plays from the offline tab and the saved list. */
	@Test
	@Config(qualifiers = "w400dp-h8000dp")
	public void downloadWithoutChannelPlays() throws Exception {
		Video video = new Video();
		video.setItemId(1001L);
		video.setTitle("小星星");
		video.setSeconds("02:45");
		video.setHtml("http://www.videoapp.example/v/1001.html");
		OfflineHelper.addToOfflineQueue(RuntimeEnvironment.getApplication(), video, 1);
		// The info may not exist at first, so it is null-checked before the test waits for
		// STATE_SAVE.
		Backend.waitUntil("the download", () -> DownloadManager.getInstance().getDownloadInfo(1001L) != null
				&& DownloadManager.getInstance().getDownloadInfo(1001L).getState() == DownloadInfo.STATE_SAVE);

		Activity main = Screens.main();
		Screens.tab(main, 3);
		Backend.pump(500);
		View play = null;
		// Scans the offline tab's play listeners by index and keeps the first whose row text
		// contains 小星星; the loop ends only when such a row is found.
		for (int i = 0; play == null; i++) {
			View v = Screens.find(main, "OfflinePlayClickListener", i);
			play = Screens.texts((View) v.getParent()).contains("小星星") ? v : null;
		}
		play.performClick();
		assertEquals(1001L, Taps.opened(Screens.follow(main)).getItemId().longValue());

		// it is saved, so the saved list plays it too
		Activity saved = Screens.settingsRow(main, R.id.offline_layout);
		Screens.find(saved, "OfflinePlayListener", 0).performClick();
		assertEquals(1001L, Taps.opened(Screens.follow(saved)).getItemId().longValue());
	}

	/** Tasks updated at the same moment tie: a long offline list of them still sorts, newest first. */
	@Test
	public void offlineListSortsTasksUpdatedTogether() throws Exception {
		// Update times cycle through 0, 1000 and 2000 (i % 3), so about a third of the 32 tasks
		// share each value; for example, i = 4 gives 1000.
		for (int i = 0; i < 32; i++) {
			Offline offline = new Offline();
			offline.setItemId(5000L + i);
			DownloadInfo info = new DownloadInfo();
			info.setOffline(offline);
			info.taskId = "t" + i;
			info.lastUpdateTime = 1000L * (i % 3);
			DownloadServiceManager.getInstance().addDownloadingInfo(info);
		}
		List<DownloadInfo> list = DownloadManager.getInstance().getOfflineList();
		assertEquals(32, list.size());
		// Each time must be at least the next one, which allows equal neighbours.
		for (int i = 1; i < list.size(); i++) {
			assertTrue(list.get(i - 1).lastUpdateTime >= list.get(i).lastUpdateTime);
		}
	}
}
