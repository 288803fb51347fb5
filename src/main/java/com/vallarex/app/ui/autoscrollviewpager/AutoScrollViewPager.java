package com.vallarex.app.ui.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * 自动循环滚动的ViewPager: turns to the next page every interval while auto-scroll is on.
 */
public class AutoScrollViewPager extends ViewPager {

	/** 自动滚动的间隔(毫秒) */
	long interval = 1500;
	boolean isAutoScroll = false;
	/** 自动滚动时的速度因子 */
	double autoScrollFactor = 1.0;
	/** 手动滑动时的速度因子 */
	double swipeScrollFactor = 1.0;
	/**
	 * Stays null if the reflection in setViewPagerScroller fails.
	 */
	FixedSpeedScroller scroller = null;
	private final AutoScrollHandler handler = new AutoScrollHandler(this);

	public AutoScrollViewPager(Context context) {
		super(context);
		setViewPagerScroller();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setViewPagerScroller();
	}

	/**
	 * 开始自动滚动, the first turn after one interval.
	 */
	public void startAutoScroll() {
		isAutoScroll = true;
		// The first turn waits one interval plus one page change, e.g. 1500 ms plus the scroller's
		// duration.
		sendScrollMessage(interval + scroller.getDuration());
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	void sendScrollMessage(long delayTimeInMills) {
		// Removing pending what-0 messages first keeps at most one turn queued, so repeated calls
		// do not speed up the turning.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, delayTimeInMills);
	}

	/**
	 * 滚动到下一页; after the last page it goes back to the first.
	 */
	void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count;
		// With no adapter, or only one page, there is nothing to turn to.
		if (adapter == null || (count = adapter.getCount()) <= 1) {
			return;
		}
		// With 5 pages, page 4 goes to (4 + 1) % 5 = 0.
		setCurrentItem((getCurrentItem() + 1) % count, true);
	}

	/**
	 * 用反射替换ViewPager的Scroller, so the scroll duration can be scaled.
	 */
	private void setViewPagerScroller() {
		try {
			// mScroller and sInterpolator are private ViewPager fields. The new scroller reuses
			// ViewPager's own interpolator, so the easing curve is unchanged.
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			scroller = new FixedSpeedScroller(getContext(), (Interpolator) interpolatorField.get(null));
			scrollerField.set(this, scroller);
		} catch (Exception e) {
			// On any reflection failure the default scroller stays in place.
			e.printStackTrace();
		}
	}
}
