/*
 * Drives the channel tab's category column and the my-channels grid, checking each subscribe or
 * unsubscribe against the local Subscribe table rather than only the icons. Some waits poll a
 * condition through Backend.waitUntil; others pump for a fixed time where there is no single text
 * to wait for. One test enlarges a category on the server by reflection before the main screen
 * opens.
 */
package com.vallarex.app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Subscribe;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 3: the channel tab's category column lists the catalogue's categories and each one its channels; a channel
 * subscribed there shows under "我的" with its mark, and unsubscribing removes it; in my channels, edit mode deletes one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class ChannelsJobTest {

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	/**
	 * True when any Subscribe row has this bussinessId; the type column is not checked, so the cid
	 * alone decides.
	 */
	private static boolean subscribed(Activity a, int cid) {
		return !KJDB.create(a).findAllByWhere(Subscribe.class, "bussinessId=" + cid).isEmpty();
	}

	@Test
	public void subscribeShowsUnderMineAndUnsubscribeRemoves() throws Exception {
		Activity main = MainTabs.open(0);
		View channels = MainTabs.page(main, 0);
		assertTrue(Screens.texts(channels), Screens.texts(channels).contains("我的\n儿歌\n动画\n故事\n学习\n"));

		MainTabs.tap(channels, "动画");
		Backend.waitUntil("the 动画 channels", () -> Screens.texts(channels).contains("小汽车乐园"));
		assertFalse(Screens.texts(channels).contains("宝宝儿歌屋"));
		// Subscribes cids 13 and 14 in turn; each icon must go from channel_love_1 to
		// channel_unlove_1 only after its row is in the database.
		for (int cid : new int[] { 13, 14 }) {
			View love = MainTabs.row(channels, cid == 13 ? "小熊探险记" : "小汽车乐园").findViewById(R.id.love_text);
			assertEquals(R.drawable.channel_love_1, MainTabs.image(love));
			love.performClick();
			Backend.waitUntil("subscribed " + cid, () -> subscribed(main, cid));
			assertEquals(R.drawable.channel_unlove_1, MainTabs.image(love));
		}

		MainTabs.tap(channels, "我的");
		// A fixed pump is used here because the list of mine is rebuilt from local rows and has no
		// single text to wait for.
		Backend.pump(300);
		String mine = Screens.texts(channels);
		assertTrue(mine, mine.contains("小汽车乐园") && mine.contains("小熊探险记"));
		MainTabs.row(channels, "小熊探险记").findViewById(R.id.love_text).performClick();
		Backend.waitUntil("unsubscribed", () -> !subscribed(main, 13));
		// Switching to 学习 and back makes 我的 build its list again, so the check shows that the
		// removal persisted rather than being only a view change.
		MainTabs.tap(channels, "学习");
		Backend.waitUntil("the 学习 channels", () -> Screens.texts(channels).contains("数字小课堂"));
		MainTabs.tap(channels, "我的");
		Backend.pump(300);
		mine = Screens.texts(channels);
		assertTrue(mine, mine.contains("小汽车乐园") && !mine.contains("小熊探险记"));
	}

	@Test
	public void editModeDeletesMyChannel() throws Exception {
		Activity main = MainTabs.open(0);
		// The my-channels view is found by its fragment tag string, not by the pager's switcher
		// tag.
		View my = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_mychannel)).getView();
		Backend.waitUntil("channels to add", () -> Screens.texts(my).contains("英语字母歌"));
		MainTabs.row(my, "数字小课堂").findViewById(R.id.love_relativeLayout_0).performClick();
		Backend.waitUntil("subscribed 17", () -> subscribed(main, 17));
		MainTabs.row(my, "英语字母歌").findViewById(R.id.love_relativeLayout_0).performClick();
		Backend.waitUntil("subscribed 18", () -> subscribed(main, 18));
		// Leaving tab 0 and coming back rebuilds the fragment's view, so the view is looked up
		// again afterwards instead of reusing the old reference.
		Screens.tab(main, 1);
		Screens.tab(main, 0);
		Backend.pump(500);
		View again = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_mychannel)).getView();
		View grid = again.findViewById(R.id.myChannelGridView);
		assertTrue(Screens.texts(grid), Screens.texts(grid).contains("英语字母歌") && Screens.texts(grid).contains("数字小课堂"));

		MainTabs.tap(again, "编辑");
		// In edit mode the unlove control asks for confirmation; the dialog's negative button
		// confirms the delete, and only cid 17 may go while 18 stays.
		MainTabs.row(grid, "数字小课堂").findViewById(R.id.unlove_relativeLayout).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Backend.waitUntil("unsubscribed 17", () -> !subscribed(main, 17));
		Backend.pump(300);
		assertFalse(Screens.texts(grid), Screens.texts(grid).contains("数字小课堂"));
		assertTrue(subscribed(main, 18));
	}

	/** With no subscriptions "我的" shows an empty list; a category with more channels than a page loads the rest from its footer. */
	@Test
	public void emptyMineAndCategoryPagesOn() throws Exception {
		List<JSONObject> all = ReflectionHelpers.getField(Backend.server(), "channels");
		// Two original channels plus 16 clones make 18, and a page holds 16. The first page
		// therefore ends at 频道13 (2 plus 14 clones), leaving 频道14 and 频道15 for the second page.
		for (int i = 0; i < 16; i++) {	// category 2 (儿歌): 18 channels, a page holds 16
			JSONObject c = (JSONObject) all.get(0).clone();
			c.put("cid", 100 + i);
			c.put("cidName", "频道" + i);
			all.add(c);
		}
		Activity main = MainTabs.open(0);
		View channels = MainTabs.page(main, 0), page = channels.findViewById(R.id.channel_frame);
		// The loading layout may not exist yet, so it is null-checked before its visibility. With
		// no subscriptions, the list itself is still shown after loading.
		Backend.waitUntil("my channels", () -> page.findViewById(R.id.loading_layout) != null
				&& page.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, page.findViewById(R.id.channel_list).getVisibility());

		MainTabs.tap(channels, "儿歌");
		Backend.waitUntil("the first page", () -> Screens.texts(page).contains("频道13"));
		assertFalse(Screens.texts(page).contains("频道14"));
		ListView list = (ListView) page.findViewById(R.id.channel_list);
		// The list's last child is the footer that loads the next page.
		list.getChildAt(list.getChildCount() - 1).performClick();
		Backend.waitUntil("the second page", () -> Screens.texts(page).contains("频道15"));
	}

	/** A channel liked in the grid under my channels stays liked when its cell is bound again, and a second tap unlikes it. */
	@Test
	public void likedCellRebindsAsLiked() throws Exception {
		Activity main = MainTabs.open(0);
		View my = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_mychannel)).getView();
		Backend.waitUntil("channels to add", () -> Screens.texts(my).contains("数字小课堂"));
		GridView grid = (GridView) my.findViewById(R.id.channel_list);
		View cell = MainTabs.row(my, "数字小课堂");
		cell.findViewById(R.id.love_relativeLayout_0).performClick();
		Backend.waitUntil("subscribed 17", () -> subscribed(main, 17));

		// the cell scrolled away and back: the grid binds it again
		cell = grid.getAdapter().getView(grid.getPositionForView(cell), cell, grid);
		// Passing the cell back as convertView binds it the way a recycled cell is bound, and it
		// must still show the liked icon.
		assertEquals(R.drawable.channel_unlove_1, MainTabs.image(cell.findViewById(R.id.love_text_0)));
		cell.findViewById(R.id.love_relativeLayout_0).performClick();
		Backend.waitUntil("unsubscribed 17", () -> !subscribed(main, 17));
	}
}
