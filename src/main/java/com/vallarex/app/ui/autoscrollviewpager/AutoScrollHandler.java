/*
 * Drives automatic paging for AutoScrollViewPager. Message 0 advances one page using the
 * auto-scroll speed factor and then restores the swipe factor. While auto-scroll stays on, it
 * posts itself again.
 */
package com.vallarex.app.ui.autoscrollviewpager;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
	
	final AutoScrollViewPager viewPager;
	
	AutoScrollHandler (AutoScrollViewPager viewPager){
		this.viewPager = viewPager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 自动切换时使用自动滚动的速度因子
			viewPager.scroller.setScrollFactor(viewPager.autoScrollFactor);
			viewPager.scrollOnce();
			// 切换后恢复滑动时的速度因子
			viewPager.scroller.setScrollFactor(viewPager.swipeScrollFactor);
			if (viewPager.isAutoScroll) {
				// The delay adds the duration of the scroll just started, so the interval counts
				// from when that animation ends.
				viewPager.sendScrollMessage(viewPager.interval + viewPager.scroller.getDuration());
			}
			break;
		default:
			break;
		}
    }
}
