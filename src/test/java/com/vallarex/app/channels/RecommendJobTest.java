/*
 * Opens the recommend tab, picks a category tab, and checks its channel header and video list and
 * the intents their taps start. The recommend page is a pager fragment holding its own child
 * pager, whose pages are found by the same switcher tag form.
 */
package com.vallarex.app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 2: the recommend tab strip holds "喜欢" and the catalogue's categories; each tab lists recommended videos under a
 * header of channels (the catalogue shows no advert); a channel opens the channel page, a video the play page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class RecommendJobTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Test
	@SuppressWarnings("unchecked")
	public void recommendTabsOpenChannelsAndVideos() throws Exception {
		Activity main = MainTabs.open(1);
		View recommend = MainTabs.page(main, 1);
		assertTrue(Screens.texts(recommend), Screens.texts(recommend).startsWith("喜欢\n儿歌\n动画\n故事\n学习\n推荐频道\n"));

		MainTabs.tap(recommend, "动画");
		// The recommend page's child fragment manager holds one fragment per tab strip entry. With
		// 喜欢 at index 0 and 儿歌 at 1, 动画 is index 2, and that fragment appears only after the tap.
		Fragment tabs = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		Backend.waitUntil("the 动画 tab", () -> tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2") != null);
		View animation = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
		Backend.waitUntil("the 动画 tab's videos", () -> Screens.texts(animation).contains("赛车比赛"));
		String shown = Screens.texts(animation);
		assertTrue(shown, shown.contains("推荐频道\n小熊探险记\n小汽车乐园\n"));

		MainTabs.tap(animation, "小汽车乐园");
		Intent channel = Screens.started(main);
		assertEquals(14, ((Channel) channel.getSerializableExtra("channel")).getCid().intValue());

		MainTabs.row(animation, "赛车比赛").findViewById(R.id.image_layout).performClick();
		Intent play = Screens.started(main);
		assertEquals("recommend", String.valueOf(play.getSerializableExtra("playType")));
		// The play intent carries the whole list plus a position, and the video at that position
		// must be the tapped one.
		assertEquals("赛车比赛", ((java.util.List<Video>) play.getSerializableExtra("playList")).get(play.getIntExtra("position", -1)).getTitle());
	}
}
