/*
 * Scales each scroll's duration by a settable factor, default 1, so the same pager can page at
 * different speeds.
 */
package com.vallarex.app.ui.autoscrollviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

	private double scrollFactor = 1;
	public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

	/**
	 * 设置速度因子
	 * @param scrollFactor double
	 */
    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }
    
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // 按速度因子缩放滚动时长
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }

}
