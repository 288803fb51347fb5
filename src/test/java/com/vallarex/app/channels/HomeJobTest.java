package com.vallarex.app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.Channel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 2, 4 and 5: the home tab shows the catalogue's banner, categories, today's ranking and recommend blocks; a
 * category opens its videos with its channels on top, a video there plays the category; a channel there opens the channel page, whose love button
 * subscribes it and whose videos open the play page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class HomeJobTest {

	/**
	 * Several tests below change the server's lists in place through reflection, before the screen
	 * that loads them is opened.
	 */
	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Test
	public void homeOpensCategoryThenChannelPage() throws Exception {
		Activity main = MainTabs.open(2);
		View homePage = MainTabs.page(main, 2);
		String home = Screens.texts(homePage);
		// the banner, categories and today's ranking, then (scrolled down) the recommend blocks
		assertTrue(home, home.contains("三只小猪\n儿歌\n动画\n故事\n学习\n今日最热\n更多\n09:40\n小汽车洗澡\n"));
		ListView rows = (ListView) homePage.findViewById(R.id.channel_groups_list);
		// Rows are counted between the list's headers and footers, so this waits for at least one
		// recommend block.
		Backend.waitUntil("the recommend blocks", () -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		String blocks = "";
		// A null convertView makes each block inflate a fresh view, so one block's text cannot
		// leak into the next.
		for (int i = rows.getHeaderViewsCount(); i < rows.getCount() - rows.getFooterViewsCount(); i++) {
			blocks += Screens.texts(rows.getAdapter().getView(i, null, rows));
		}
		assertTrue(blocks, blocks.startsWith("儿歌\n") && blocks.contains("宝宝儿歌屋\n童谣小剧场\n") && blocks.contains("\n动画\n") && blocks.contains("赛车比赛"));

		MainTabs.tap(MainTabs.page(main, 2), "动画");
		Activity list = Screens.follow(main);
		// Tapping "动画" must pass category 3 in the "category" extra.
		assertEquals(3, ((Category) list.getIntent().getSerializableExtra("category")).getCategoryId().intValue());
		Backend.waitUntil("the category's videos", () -> Screens.texts(list).contains("赛车比赛"));
		String shown = Screens.texts(list);
		// its four-channel header, then its videos only
		assertTrue(shown, shown.contains("小熊探险记\n小汽车乐园\n"));
		// "两只老虎" belongs to another category, so its absence shows that the list holds only this
		// category's videos.
		assertTrue(shown, !shown.contains("两只老虎"));

		// The click goes to the row's image_layout, because that view starts playback and the row
		// itself does not.
		MainTabs.row(list.getWindow().getDecorView(), "赛车比赛").findViewById(R.id.image_layout).performClick();
		Intent categoryPlay = Screens.started(list);
		assertEquals("category", String.valueOf(categoryPlay.getSerializableExtra("playType")));
		// The boxed 3 is an Integer, so this passes only if "categoryId" was put as an int and not
		// as a long or a string.
		assertEquals(3, categoryPlay.getSerializableExtra("categoryId"));

		MainTabs.tap(list, "小熊探险记");
		Activity page = Screens.follow(list);
		assertEquals(13, ((Channel) page.getIntent().getSerializableExtra("channel")).getCid().intValue());
		Backend.waitUntil("the channel's videos", () -> Screens.texts(page).contains("小熊过河"));
		// Channel 13 shows a count of three videos, and "赛车比赛" from the category must not appear
		// among them.
		assertTrue(Screens.texts(page), Screens.texts(page).contains("视频：3"));
		assertTrue(!Screens.texts(page).contains("赛车比赛"));

		View love = page.findViewById(R.id.love_image);
		love.performClick();
		KJDB db = KJDB.create(page);
		// Subscribing is asynchronous, so the test waits on the stored row; "bussinessId" is the
		// column name as the code spells it.
		Backend.waitUntil("the subscription", () -> db.findAllByWhere(Subscribe.class, "bussinessId=13").size() == 1);
		// While subscribed the button shows channel_unlove, and after unsubscribing it shows
		// channel_love again.
		assertEquals(R.drawable.channel_unlove, MainTabs.image(love));
		love.performClick();
		Backend.waitUntil("the unsubscription", () -> db.findAllByWhere(Subscribe.class, "bussinessId=13").isEmpty());
		assertEquals(R.drawable.channel_love, MainTabs.image(love));

		MainTabs.tap(page, "小熊过河");
		Intent play = Screens.started(page);
		// The short class name may be relative (".x.PlayPageActivity"), so everything up to the
		// last dot is stripped.
		assertEquals("PlayPageActivity", play.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		assertEquals(13, ((Channel) play.getSerializableExtra("channel")).getCid().intValue());
	}

	/** A fifth category wraps to a second row of the home grid and opens its list; a recycled cell shows its own category. */
	@Test
	public void homeShowsEveryCategory() throws Exception {
		// This is the server's own list, so the added category is served when the home screen
		// loads below.
		List<JSONObject> categories = ReflectionHelpers.getField(Backend.server(), "categories");
		// The clone keeps the first category's other fields and leaves the original unchanged.
		JSONObject fifth = (JSONObject) categories.get(0).clone();
		fifth.put("categoryId", 6);
		fifth.put("categoryName", "英语");
		categories.add(fifth);
		Activity main = MainTabs.open(2);
		GridView grid = (GridView) MainTabs.page(main, 2).findViewById(R.id.myCategroyGridView);
		assertEquals("儿歌\n动画\n故事\n学习\n英语\n", Screens.texts(grid));
		// Position 1 is drawn into the cell made for position 0, so a recycled cell must show "动画"
		// and not keep "儿歌".
		assertEquals("动画\n", Screens.texts(grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid)));

		MainTabs.tap(grid, "英语");
		assertEquals(6, ((Category) Screens.started(main).getSerializableExtra("category")).getCategoryId().intValue());
	}

	/** A home block skips an untitled video and shows the ones after it; a recycled block shows only its own channels. */
	@Test
	public void homeBlocksShowTheirOwnVideosAndChannels() throws Exception {
		List<JSONObject> videos = ReflectionHelpers.getField(Backend.server(), "videos");
		// The cloned video gets an empty title; the exact text expected below has no empty line
		// for it.
		JSONObject untitled = (JSONObject) videos.get(0).clone();
		untitled.put("itemId", 9000);
		untitled.put("title", "");
		untitled.put("publicDate", 1900000000000L);
		videos.add(untitled);
		List<JSONObject> channels = ReflectionHelpers.getField(Backend.server(), "channels");
		for (int i = 0; i < 2; i++) {	// category 3 (动画): four channels
			JSONObject c = (JSONObject) channels.get(0).clone();
			c.put("cid", 100 + i);
			c.put("cidName", "频道" + i);
			c.put("categoryId", 3);
			channels.add(c);
		}
		ListView rows = (ListView) MainTabs.page(MainTabs.open(2), 2).findViewById(R.id.channel_groups_list);
		// The "+ 1" makes the test wait for two blocks, because the block at first + 1 is read
		// below.
		Backend.waitUntil("the recommend blocks", () -> rows.getCount() > rows.getHeaderViewsCount() + 1 + rows.getFooterViewsCount());
		int first = rows.getHeaderViewsCount();
		String songs = Screens.texts(rows.getAdapter().getView(first, null, rows));
		assertEquals("儿歌\n05:20\n摇篮曲\n02:58\n找朋友\n04:05\n拔萝卜\n01:12:30\n儿歌连播合集\n宝宝儿歌屋\n童谣小剧场\n", songs);
		assertTrue(Screens.texts(rows.getAdapter().getView(first + 1, null, rows)).endsWith("小熊探险记\n小汽车乐园\n频道0\n频道1\n"));
		// The first block is drawn over the second block's view and must equal the fresh one, with
		// no channels left over from the second.
		assertEquals(songs, Screens.texts(rows.getAdapter().getView(first, rows.getAdapter().getView(first + 1, null, rows), rows)));
	}

	/** Today's ranking marks only its first three videos, also in a cell recycled from the top three. */
	@Test
	public void rankingBadgeOnlyOnTheTopThree() throws Exception {
		GridView grid = (GridView) Screens.main().findViewById(R.id.myRankingGridView);
		View top = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.VISIBLE, top.findViewById(R.id.image_conver).getVisibility());
		// Position 3 is the fourth video, drawn into the top cell, so its badge must switch to
		// GONE.
		View fourth = grid.getAdapter().getView(3, top, grid);
		assertEquals(View.GONE, fourth.findViewById(R.id.image_conver).getVisibility());
	}
}
