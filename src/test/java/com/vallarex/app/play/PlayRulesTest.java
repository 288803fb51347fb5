package com.vallarex.app.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.DownloadUtils;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.app.player.PlayFragment;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Offline;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The rules the play page and the downloads rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Before
	public void setUp() {
		Screens.wifi();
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
		// "2.2" is the refer page of a recommend list, the same one shown() uses for recommend
		// below.
		intent.putExtra("referpage", "2.2");
		return Screens.start(intent);
	}

	@Test
	public void mp4UpToAnHourElseM3u8() throws Exception {
		// "59:59" is 3599 s and "01:00:00" is 3600 s, so exactly one hour still uses mp4, while
		// "01:00:01" (3601 s) uses m3u8.
		assertEquals("mp4", VallarexApp.getVideoSuffix("59:59"));
		assertEquals("mp4", VallarexApp.getVideoSuffix("01:00:00"));
		assertEquals("m3u8", VallarexApp.getVideoSuffix("01:00:01"));
		// 01:12:30 is 4350 s, over an hour, so the first segment must be an m3u8.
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
		// The player never receives a list, so the segments stay null, not empty.
		assertNull(Taps.segments(player));
	}

	/** A segment left half written (as after a restart) is resumed from its saved bytes and ends equal to the server's. */
	@Test
	public void downloadResumesBySavedBytes() throws Exception {
		// The expected bytes are fetched straight from the server.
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
		// Only the first 5000 bytes are kept, so the segment must be longer than that or write()
		// throws.
		out.write(whole, 0, 5000);
		out.close();

		Backend.waitUntil("the resumed download", () -> DownloadManager.getInstance().getDownloaded(1001L) != null);
		// An exact match also rules out a restart from zero, which would leave the file 5000 bytes
		// too long.
		assertArrayEquals(whole, Files.readAllBytes(new File(info.savePath + "file/1").toPath()));
	}

	/** A like counts once per video: a second tap, or a tap on the page opened again, changes nothing; the server's count is shown. */
	@Test
	public void likeCountsOncePerVideo() throws Exception {
		Activity page = play(video(1001, "02:45", 185, 30));
		TextView likes = (TextView) page.findViewById(R.id.like_message);
		// Two likes and then a dislike move 185 to 186 and leave the dislike count at 30.
		page.findViewById(R.id.like_layout).performClick();
		page.findViewById(R.id.like_layout).performClick();
		page.findViewById(R.id.dislike_layout).performClick();
		assertEquals("186", likes.getText().toString());
		assertEquals("30", ((TextView) page.findViewById(R.id.dislike_message)).getText().toString());
		// This gives the vote time to reach the server before the page is opened again.
		Backend.pump(500);

		// The intent still carries the old 185; the page must show the server's 186.
		Activity again = play(video(1001, "02:45", 185, 30));
		TextView shown = (TextView) again.findViewById(R.id.like_message);
		Backend.waitUntil("the server's count", () -> "186".equals(shown.getText().toString()));
		again.findViewById(R.id.like_layout).performClick();
		Backend.pump(500);
		assertEquals("186", shown.getText().toString());
	}

	/**
	 * The play list's footer loads the next videos from the source of the list that opened the page (intents as the
	 * app's click listeners make them: search, recommend, category, ranking, channel); the channel header shows the
	 * channel's info. Home takes category's path; offline, saved and watch load nothing more.
	 */
	@Test
	public void playListLoadsMoreFromItsSource() throws Exception {
		List<JSONObject> videos = ReflectionHelpers.getField(Backend.server(), "videos");
		// Clones of video 0 keep its channel; they get item ids 9000 to 9009.
		for (int i = 0; i < 10; i++) {	// channel 11 (category 2) gets more than a page
			JSONObject v = (JSONObject) videos.get(0).clone();
			v.put("itemId", 9000 + i);
			videos.add(v);
		}
		String key = "宝宝儿歌屋";
		// The page opens with search page 1, and the footer must fetch page 2 for the same key.
		more(shown(AppEnum.PlayType.search, "14.2", served("vk.app.new.search", "key", key, "page", "1")).putExtra("key", key).putExtra("page", 1),
				served("vk.app.new.search", "key", key, "page", "2"));
		ArrayList<Video> one = new ArrayList<Video>();
		one.add(video(1001, "02:45", 185, 30));
		// Recommend fetches more from the recommender with size 6, whatever list it opened with.
		more(shown(AppEnum.PlayType.recommend, "2.2", one), served("vk.app.recommender", "size", "6"));
		more(shown(AppEnum.PlayType.category, "10.2", served("vk.app.category.videoList", "categoryId", "2", "size", "6", "page", "1"))
				.putExtra("categoryId", 2).putExtra("page", 1), served("vk.app.category.videoList", "categoryId", "2", "size", "6", "page", "2"));
		ArrayList<Video> ranked = served("vk.app.ranking", "type", "0", "page", "1");
		more(shown(AppEnum.PlayType.rankingList, "22.2", ranked).putExtra("rankingType", 0).putExtra("channel", ranked.get(0).getChannel())
				.putExtra("type", 3).putExtra("page", 1), served("vk.app.ranking", "type", "0", "size", "6", "page", "2"));
		ArrayList<Video> channelVideos = served("vk.app.channel.videoList", "channelId", "11", "page", "1");
		Activity page = more(shown(AppEnum.PlayType.channel, "8.2", channelVideos).putExtra("channel", channelVideos.get(0).getChannel())
				.putExtra("type", 1).putExtra("page", 1), served("vk.app.channel.videoList", "channelId", "11", "page", "2"));
		TextView count = (TextView) page.findViewById(R.id.video_num);
		// "视频：" is three characters, so a length over 3 means the count has been filled in.
		Backend.waitUntil("the channel's info", () -> count.getText().length() > 3);
		assertEquals("宝宝儿歌屋\n视频：13\n喜欢：3万+\n", Screens.texts(page.findViewById(R.id.player_header)));
	}

	/** The intent a list's click listener makes for its first video. */
	private static Intent shown(AppEnum.PlayType type, String referPage, ArrayList<Video> list) {
		return new Intent(RuntimeEnvironment.getApplication(), PlayPageActivity.class).putExtra("playType", type)
				.putExtra("position", 0).putExtra("playList", list).putExtra("referpage", referPage);
	}

	/** Opens the play page, taps its list's footer and checks the videos added. */
	private static Activity more(Intent intent, List<Video> next) throws Exception {
		Activity page = Screens.start(intent);
		// This is the activity's own list, so its size grows live as more videos load.
		List<Video> list = ReflectionHelpers.getField(page, "playList");
		int before = list.size();
		((View) ((CustomListView) page.findViewById(R.id.play_list)).getFooterView().getParent()).performClick();
		Backend.waitUntil("more " + intent.getSerializableExtra("playType"), () -> list.size() > before);
		// Only the videos added are compared, in order.
		assertEquals(ids(next), ids(list.subList(before, list.size())));
		return page;
	}

	private static List<Long> ids(List<Video> videos) {
		return videos.stream().map(Video::getItemId).collect(Collectors.toList());
	}

	/** What the backend answers a new device for the list request (method and params). */
	@SuppressWarnings("unchecked")
	private static ArrayList<Video> served(String method, String... params) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		// Params come as key/value pairs, so an odd count throws.
		for (int i = 0; i < params.length; i += 2) {
			p.put(params[i], params[i + 1]);
		}
		// A fresh State stands for a new device; calling api directly gives the expected answer
		// without going over HTTP.
		Class<Object> state = (Class<Object>) Class.forName("backend.BackendServer$State");
		Object json = ReflectionHelpers.callInstanceMethod(Backend.server(), "api",
				ClassParameter.from(String.class, method), ClassParameter.from(Map.class, p),
				ClassParameter.from(state, ReflectionHelpers.callConstructor(state)));
		// The JSON round trip turns the backend's objects into Video.
		return new ArrayList<Video>(JSON.parseArray(JSON.toJSONString(json), Video.class));
	}

	/** The play list's footer pulled up twice on a list that fits the screen, the second while loading, loads one page. */
	@Test
	public void footerPulledTwiceLoadsOnePage() throws Exception {
		Activity page = play(video(1001, "02:45", 185, 30));
		List<Video> list = ReflectionHelpers.getField(page, "playList");
		View playList = page.findViewById(R.id.play_list);
		// A negative distance drags upward; the second pull comes while the first load is still
		// running.
		Taps.drag(page, playList, -200);
		Taps.drag(page, playList, -200);
		Backend.waitUntil("more videos", () -> list.size() > 1);
		Backend.pump(1000);
		// One page means the single opening video plus one recommender answer.
		assertEquals(1 + served("vk.app.recommender", "size", "6").size(), list.size());
	}

	/** Repeat tapped before the player has buffered anything is taken without a crash, and the video then plays. */
	@Test
	public void repeatTappedBeforeBufferingThenPlays() throws Exception {
		Activity page = play(video(1001, "02:45", 185, 30));
		page.findViewById(R.id.player_rep).performClick();
		Backend.waitUntil("playback", () -> Taps.player(page).getVideoView().isPlaying());
	}

	/** A list mode opened with an empty play list opens, showing no video's counts. */
	@Test
	public void emptyPlayListOpens() throws Exception {
		Activity page = Screens.start(shown(AppEnum.PlayType.watch, "12.2", new ArrayList<Video>()));
		Backend.pump(500);
		assertFalse(page.isFinishing());
		// With no video the like count shows "0", and the page must not close.
		assertEquals("0", ((TextView) page.findViewById(R.id.like_message)).getText().toString());
	}

	/** The vote and the like count are user requests: they reach the server over TLS only. */
	@Test
	public void likeRequestsGoOverTls() throws Exception {
		play(video(1001, "02:45", 0, 0)).findViewById(R.id.like_layout).performClick();
		Backend.pump(500);
		// The page opens with 0 likes, so showing 186 proves the count came from the server,
		// including this vote.
		TextView shown = (TextView) play(video(1001, "02:45", 0, 0)).findViewById(R.id.like_message);
		Backend.waitUntil("the server's count with the vote", () -> "186".equals(shown.getText().toString()));
		Set<String> cleartext = ReflectionHelpers.getField(Backend.server(), "cleartext");
		// The backend records paths it received in cleartext, and userURI must not be among them.
		assertFalse(cleartext.toString(), cleartext.contains("/vk_app_api/userURI"));
	}

	/** A media server that sends no length (a chunked answer): the segment is read to its end and the download is whole. */
	@Test
	public void downloadWithoutLengthReadsToTheEnd() throws Exception {
		byte[] whole = new byte[10000];
		for (int i = 0; i < whole.length; i++) {
			// (byte)(i * 7) makes the bytes vary, so a shifted or cut file fails the comparison.
			whole[i] = (byte) (i * 7);
		}
		// Port 0 takes a free port, and the server listens on loopback only.
		HttpServer media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		media.createContext("/", ex -> {
			// Any .html path gets a page with one source, /seg/1.mp4; every other path gets the
			// 10000 bytes.
			byte[] body = ex.getRequestURI().getPath().endsWith(".html") ? "<video><source src=\"/seg/1.mp4\"></video>".getBytes() : whole;
			// A length of 0 makes HttpServer send the body chunked, with no Content-Length.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(body);
			ex.close();
		});
		media.start();
		try {
			Video video = video(7001, "02:00", 0, 0);
			video.setHtml("http://127.0.0.1:" + media.getAddress().getPort() + "/v/7001.html");
			OfflineHelper.addToOfflineQueue(RuntimeEnvironment.getApplication(), video, 0);
			Backend.waitUntil("the download", () -> DownloadManager.getInstance().getDownloaded(7001L) != null);
			String saved = DownloadManager.getInstance().getDownloaded(7001L).getSavePath();
			assertArrayEquals(whole, Files.readAllBytes(new File(saved + "file/1").toPath()));
		} finally {
			// Stopping in finally frees the port even when the wait fails.
			media.stop(0);
		}
	}
}
