/*
 * Builds up to tabCount tabs for the bound ViewPager, using the adapter's titles, and becomes the
 * pager's page listener. Page events recolour and centre the selected tab and are then passed on
 * to the listener set through setOnPageChangeListener, since the pager's own listener slot is
 * taken. A tap on a tab selects the page with the tab's index.
 */
package com.vallarex.app.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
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
 * 与ViewPager绑定的标签行: one tab per page titled by the adapter's getPageTitle; the current tab is
 * marked, a tap selects its page, and page events are handed on to the listener set here.
 */
public class TabPageIndicator extends HorizontalScrollView implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * The same selection colour as the sliding tab strip.
	 */
	private static final int SELECTED_COLOR = 0xffe54464;

	private final LinearLayout tabLayout;

	private ViewPager viewPager;

	private ViewPager.OnPageChangeListener listener;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 绑定ViewPager
	 * @param view the pager, whose page listener becomes this indicator
	 * @param tabCount number of tabs, one for each of the first pages
	 */
	public void setViewPager(ViewPager view, int tabCount) {
		viewPager = view;
		// This takes over the pager's listener slot; other code should register through
		// setOnPageChangeListener here to still get page events.
		view.setOnPageChangeListener(this);
		tabLayout.removeAllViews();
		PagerAdapter adapter = view.getAdapter();
		// Only the first tabCount pages get tabs; selecting a page beyond them marks no tab.
		for (int i = 0; i < tabCount; i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setText(adapter.getPageTitle(i));
			tab.setOnClickListener(this);
			// Zero width with weight 1 gives equal tabs, e.g. three tabs in 360px are 120px each.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		selectTab(view.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		// The listener may be null; each event checks for it before passing it on.
		this.listener = listener;
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? SELECTED_COLOR : Color.DKGRAY);
			if (i == position) {
				// The selected tab is centred: the scroll target is its left edge minus half the
				// space left around it.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The tapped tab's index in the row is its page index.
		viewPager.setCurrentItem(tabLayout.indexOfChild(v));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Tab selection is updated before the outside listener sees the event.
		selectTab(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}
}
