/*
 * Checks, under Robolectric, the rules behind the home, channel, recommend and category screens.
 * Each test opens a screen through Screens or MainTabs, polls with Backend.waitUntil until the
 * awaited data is bound, and then asserts on views or on the intent the screen started. Tests that
 * change the server's data do it by reflection before the screen starts, because the screen
 * requests that data as it opens.
 */
package com.vallarex.app.channels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.activity.CategoryActivity;
import com.vallarex.app.activity.ChannelVideoActivity;
import com.vallarex.app.activity.NewMainActivity;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.Channel;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import backend.BackendServer;

/**
 * The rules these screens rest on: paging ends on an empty page, the channel page starts from the local subscribed
 * mark, and the recommend header shows an advert when the server has one, else channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class ChannelRulesTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	/**
	 * MainTabs.show selects the tab and then pumps for 1500 ms, so the tab's first page has loaded
	 * before any assertion.
	 */
	private static Activity mainAt(int tab) throws Exception {
		return MainTabs.show(Screens.start(NewMainActivity.class), tab);
	}

	@Test
	public void homeBlocksPageUntilAnEmptyPage() throws Exception {
		CustomListView list = (CustomListView) MainTabs.page(mainAt(2), 2).findViewById(R.id.channel_groups_list);
		View footer = (View) list.getFooterView().getParent();
		// Data rows are the adapter count minus the header and footer views; the first page yields
		// 3.
		assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		footer.performClick();
		Backend.waitUntil("the second page", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
		assertEquals(View.VISIBLE, list.getFooterView().getVisibility());
		footer.performClick();
		// The third page is empty, so the footer turns INVISIBLE and, as the next check shows, no
		// row is added and the count stays at 4.
		Backend.waitUntil("the empty third page", () -> list.getFooterView().getVisibility() == View.INVISIBLE);
		assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void channelPageStartsFromTheSubscribedMark() throws Exception {
		Activity main = mainAt(2);
		Channel channel = new Channel();
		channel.setCid(15);
		channel.setType(2);
		channel.setCidName("晚安故事会");
		// Runs the same steps twice: first with no Subscribe row, then with one whose bussinessId
		// and type match the channel's cid 15 and type 2. Only the local database differs between
		// the two pages.
		for (boolean subscribed : new boolean[] { false, true }) {
			if (subscribed) {
				Subscribe s = new Subscribe();
				s.setBussinessId(15);
				s.setType(2);
				s.setCreateTime(1L);
				KJDB.create(main).save(s);
			}
			ChannelNavigator.startChannelVideo(main, channel, 1);
			Activity page = Screens.start(Screens.started(main));
			assertEquals(subscribed ? R.drawable.channel_unlove : R.drawable.channel_love, MainTabs.image(page.findViewById(R.id.love_image)));
		}
	}

	@Test
	public void advertTakesTheChannelRowsPlace() throws Exception {
		// Sets isShow in the adConfig of the server's catalogue object before the main screen
		// opens, since the recommend tab reads it on its first load.
		ReflectionHelpers.<JSONObject>getField(Backend.server(), "cat").getJSONObject("adConfig").put("isShow", 1);
		Activity main = mainAt(1);
		ListView list = (ListView) MainTabs.page(main, 1).findViewById(R.id.video_list);
		Backend.waitUntil("the advert", () -> list.findViewById(R.id.advert_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.findViewById(R.id.channel_layout).getVisibility());
		list.findViewById(R.id.advert_layout).performClick();
		assertEquals("http://www.videoapp.example/app/act/summer.htm", Screens.started(main).getDataString());
	}

	/** Job 4: a category's channels show 4 a row, page by page until a short page; a tap opens that channel's page. */
	@Test
	public void categoryChannelsPageInRowsOfFour() throws Exception {
		// Each clone keeps the first channel's other fields, so it joins the same category; the
		// clones take cids 100 to 115 and names 频道0 to 频道15.
		List<JSONObject> channels = ReflectionHelpers.getField(Backend.server(), "channels");
		for (int i = 0; i < 16; i++) {	// category 2: 18 channels
			JSONObject c = (JSONObject) channels.get(0).clone();
			c.put("cid", 100 + i);
			c.put("cidName", "频道" + i);
			channels.add(c);
		}
		Category category = new Category();
		category.setCategoryId(2);
		category.setCategoryName("儿歌");
		Activity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("category", category));
		CustomListView list = (CustomListView) page.findViewById(R.id.channel_list);
		Backend.waitUntil("the first page", () -> Screens.find(page, "ChannelListItemClickListener", 15) != null);
		// Rows hold four channels each in server order. Row 0 is the two original channels plus
		// 频道0 and 频道1, and row 3 holds positions 12 to 15, which are 频道10 to 频道13.
		assertEquals("宝宝儿歌屋 童谣小剧场 频道0 频道1 ", names(list, 0));
		assertEquals("频道10 频道11 频道12 频道13 ", names(list, 3));
		((View) list.getFooterView().getParent()).performClick();
		// The second page brings only 2 of the 18 channels, fewer than a page, so here the footer
		// goes GONE, while the home list's empty page left it INVISIBLE.
		Backend.waitUntil("the short page", () -> list.getFooterView().getVisibility() == View.GONE);
		assertEquals("频道14 频道15 ", names(list, 4));
		// Listener index 17 belongs to the eighteenth channel, 频道15, so the opened page must carry
		// cid 115.
		Screens.find(page, "ChannelListItemClickListener", 17).performClick();
		Activity channel = Screens.follow(page);
		assertEquals(ChannelVideoActivity.class, channel.getClass());
		assertEquals(115, ((Channel) channel.getIntent().getSerializableExtra("channel")).getCid().intValue());
	}

	/** The channel names a row of the category's list shows. */
	private static String names(ListView list, int row) {
		// getChildAt counts header views among the children, so data row r is child header count
		// plus r. The regex drops each line ending in 订阅 together with its newline, and the
		// remaining newlines become spaces, so "a\nb\n" reads "a b ".
		return Screens.texts(list.getChildAt(list.getHeaderViewsCount() + row)).replaceAll(".*订阅\n", "").replace('\n', ' ');
	}

	/** A null entry in a category's channel list is skipped; the channels after it take its place in the row. */
	@Test
	public void nullChannelEntryIsSkipped() throws Exception {
		String channels = "[{\"cid\":11,\"cidName\":\"宝宝儿歌屋\"},null,{\"cid\":12,\"cidName\":\"童谣小剧场\"}]";
		// The channel text is serialised again as a JSON string, so the reply's json field carries
		// the list as quoted text; BackendServer.encode is reached by reflection.
		byte[] body = ReflectionHelpers.<String>callStaticMethod(BackendServer.class, "encode", ClassParameter.from(String.class,
				"{\"respcode\":200,\"json\":" + JSON.toJSONString(channels) + "}")).getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);	// a server that answers this list
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		// Points the standard http.proxyPort property at this server, whose handler at "/" sends
		// the same body for every path.
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			Category category = new Category();
			category.setCategoryId(2);
			category.setCategoryName("儿歌");
			Activity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("category", category));
			// A listener at index 1 exists once two channel cells are bound, which means the null
			// entry was skipped.
			Backend.waitUntil("the list", () -> Screens.find(page, "ChannelListItemClickListener", 1) != null);
			CustomListView list = (CustomListView) page.findViewById(R.id.channel_list);
			assertEquals("宝宝儿歌屋 童谣小剧场 ", names(list, 0));
			assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		} finally {
			server.stop(0);
		}
	}
}
