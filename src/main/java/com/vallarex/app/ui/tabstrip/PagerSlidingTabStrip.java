/*
 * Builds one tab per page of the bound ViewPager and becomes its page listener. onPageScrolled
 * stores the page and offset for onDraw, which draws a line under the tabs that slides between
 * neighbouring tabs. onPageSelected recolours the tabs and scrolls the strip to centre the
 * selected one. A tap on a tab selects its page by the tab's index.
 */
package com.vallarex.app.ui.tabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可滑动的标签栏: one tab per page of the bound ViewPager, titled by the adapter's getPageTitle. A line
 * under the tabs follows the pager as it scrolls, the current tab is marked, and a tap selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Used both for the selected tab's text and for the indicator line.
	 */
	private static final int SELECTED_COLOR = 0xffe54464;

	private final LinearLayout tabsContainer;

	private final Paint indicatorPaint = new Paint();

	private ViewPager pager;

	/** 当前滚动所在的页和偏移, for the indicator line */
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Fill-viewport lets the weighted tabs stretch across the full width when they would not
		// fill it.
		setFillViewport(true);
		// The line is drawn in onDraw, which runs only once will-not-draw is cleared for this
		// view.
		setWillNotDraw(false);
		indicatorPaint.setColor(SELECTED_COLOR);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 绑定ViewPager, building one tab for each of its pages
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any page listener already set on the pager.
		pager.setOnPageChangeListener(this);
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		// The pager needs an adapter before this call; the tab count follows adapter.getCount().
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setText(adapter.getPageTitle(i));
			tab.setOnClickListener(this);
			// Wrap-content width plus weight 1 gives each tab its text width and splits any spare
			// width evenly.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		// onDraw also reads this, so the line starts under the pager's current page.
		currentPosition = pager.getCurrentItem();
		selectTab(currentPosition);
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? SELECTED_COLOR : Color.DKGRAY);
			if (i == position) {
				// The tab is centred in the strip, e.g. strip width 400, tab left 500 and width
				// 100 scroll to 500 - 150 = 350.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Null when there are no tabs or the position has no tab; nothing is drawn then.
		View currentTab = tabsContainer.getChildAt(currentPosition);
		if (currentTab == null) {
			return;
		}
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// 滚动中的指示线在当前页和下一页的标签之间插值
		View nextTab = tabsContainer.getChildAt(currentPosition + 1);
		if (currentPositionOffset > 0f && nextTab != null) {
			// With offset 0.25, current left 0 and next left 100, the line's left edge is at 25.
			left += (nextTab.getLeft() - left) * currentPositionOffset;
			right += (nextTab.getRight() - right) * currentPositionOffset;
		}
		// The line is 3dp high and sits on the bottom edge of the strip.
		float lineHeight = 3 * getResources().getDisplayMetrics().density;
		canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), indicatorPaint);
	}

	@Override
	public void onClick(View v) {
		// The tapped tab's index in the container is its page index.
		pager.setCurrentItem(tabsContainer.indexOfChild(v));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only the line moves while scrolling; tab colours change in onPageSelected.
		currentPosition = position;
		currentPositionOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}
}
