package com.vallarex.app.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.DownloadUtils;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.player.PlayFragment;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Offline;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the play page and the downloads rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

	@Before
	public void setUp() {
		Backend.start();
		Taps.newDevice();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** A catalogue video as a list hands it to the play page. */
	static Video video(long id, String seconds, int like, int dislike) {
		Video v = new Video();
		v.setItemId(id);
		v.setTitle("v" + id);
		v.setSeconds(seconds);
		v.setLike(like);
		v.setDislike(dislike);
		v.setHtml("http://www.videoapp.example/v/" + id + ".html");
		Channel c = new Channel();
		c.setCid(11);
		v.setChannel(c);
		return v;
	}

	/** Opens the play page as a recommend list's click does. */
	static Activity play(Video video) throws Exception {
		ArrayList<Video> list = new ArrayList<Video>();
		list.add(video);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayPageActivity.class);
		intent.putExtra("playType", AppEnum.PlayType.recommend);
		intent.putExtra("position", 0);
		intent.putExtra("playList", list);
		intent.putExtra("referpage", "2.2");
		return Screens.start(intent);
	}

	@Test
	public void mp4UpToAnHourElseM3u8() throws Exception {
		assertEquals("mp4", VallarexApp.getVideoSuffix("59:59"));
		assertEquals("mp4", VallarexApp.getVideoSuffix("01:00:00"));
		assertEquals("m3u8", VallarexApp.getVideoSuffix("01:00:01"));
		PlayFragment player = Taps.player(play(video(1003, "01:12:30", 294, 3)));
		Backend.waitUntil("playback", () -> player.getVideoView().isPlaying());
		assertEquals(Taps.pageSources("http://www.videoapp.example/v/1003.html"), Taps.segments(player));
		assertTrue(Taps.segments(player).get(0).endsWith(".m3u8"));
	}

	/** A page that can't be read is asked for again, then the user is told; the player gets nothing. */
	@Test
	public void unreadablePageIsRetriedThenReported() throws Exception {
		PlayFragment player = Taps.player(play(video(1999, "02:00", 0, 0)));
		Backend.waitUntil("the address error", () -> "视频地址有误，请重新点击播放".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Taps.segments(player));
	}

	/** A segment left half written (as after a restart) is resumed from its saved bytes and ends equal to the server's. */
	@Test
	public void downloadResumesBySavedBytes() throws Exception {
		String segment = Taps.pageSources("http://www.videoapp.example/v/1001.html").get(0);
		InputStream in = new URL(segment).openStream();
		byte[] whole = in.readAllBytes();
		in.close();
		Offline offline = new Offline();
		offline.setItemId(1001L);
		offline.setTitle("小星星");
		offline.setSeconds("02:45");
		offline.setHtml("http://www.videoapp.example/v/1001.html");
		offline.setDownloadType(0);
		DownloadInfo info = new DownloadInfo();
		info.setOffline(offline);
		info.setSavePath(FileUtils.getDownloadPath() + "1001/");
		info.taskId = "resume";
		info.state = DownloadInfo.STATE_DOWNLOADING;
		DownloadUtils.makeDownloadInfoFile(info);
		new File(info.savePath + "file").mkdirs();
		FileOutputStream out = new FileOutputStream(info.savePath + "file/1");
		out.write(whole, 0, 5000);
		out.close();

		Backend.waitUntil("the resumed download", () -> DownloadManager.getInstance().getDownloaded(1001L) != null);
		assertArrayEquals(whole, Files.readAllBytes(new File(info.savePath + "file/1").toPath()));
	}

	/** A like counts once per video: a second tap, or a tap on the page opened again, changes nothing; the server's count is shown. */
	@Test
	public void likeCountsOncePerVideo() throws Exception {
		Activity page = play(video(1001, "02:45", 185, 30));
		TextView likes = (TextView) page.findViewById(R.id.like_message);
		page.findViewById(R.id.like_layout).performClick();
		page.findViewById(R.id.like_layout).performClick();
		page.findViewById(R.id.dislike_layout).performClick();
		assertEquals("186", likes.getText().toString());
		assertEquals("30", ((TextView) page.findViewById(R.id.dislike_message)).getText().toString());
		Backend.pump(500);

		Activity again = play(video(1001, "02:45", 185, 30));
		TextView shown = (TextView) again.findViewById(R.id.like_message);
		Backend.waitUntil("the server's count", () -> "186".equals(shown.getText().toString()));
		again.findViewById(R.id.like_layout).performClick();
		Backend.pump(500);
		assertEquals("186", shown.getText().toString());
	}
}
