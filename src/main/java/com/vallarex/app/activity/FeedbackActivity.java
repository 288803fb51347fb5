/*
 * A two-page help screen: a pager holds an FAQ fragment and a feedback fragment, and two tab
 * headers are kept in step with it. Tab clicks go through FeedbackFirstTabListener and
 * FeedbackSecondTabListener, and page swipes come back through onPageSelected. Both paths end in
 * selectTab, which repaints the tab backgrounds.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.vallarex.app.adapter.FragmentTabAdapter;
import com.vallarex.app.fragment.BaseFragment;
import com.vallarex.app.fragment.FaqFragment;
import com.vallarex.app.fragment.FeedbackFragment;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.ViewPagerCompat;
import com.vallarex.general.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈：常见问题、意见反馈两页
 */
public class FeedbackActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	ViewPagerCompat pager;

	private RelativeLayout tab0Layout;

	private RelativeLayout tab1Layout;

	private void initTabs() {
		// The navigation bar height comes from ScreenUtils rather than from the layout.
		findViewById(R.id.navigation).getLayoutParams().height = ScreenUtils.getNavigationBarHeight();
		findViewById(R.id.backImage).setOnClickListener(new FeedbackCloseListener(this));
		tab0Layout = (RelativeLayout) findViewById(R.id.tab_0);
		tab0Layout.setOnClickListener(new FeedbackFirstTabListener(this));
		tab1Layout = (RelativeLayout) findViewById(R.id.tab_1);
		tab1Layout.setOnClickListener(new FeedbackSecondTabListener(this));
	}

	private void initPager() {
		pager = (ViewPagerCompat) findViewById(R.id.pager);
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		FaqFragment faqFragment = new FaqFragment();
		faqFragment.setPageTitle("常见问题");
		fragments.add(faqFragment);
		FeedbackFragment feedbackFragment = new FeedbackFragment();
		feedbackFragment.setPageTitle("意见反馈");
		fragments.add(feedbackFragment);
		pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
		pager.setOnPageChangeListener(this);
		// initTabs must run before this, since selectTab uses both tab layouts; the first page
		// starts selected.
		selectTab(true);
	}

	/**
	 * 选择tab
	 */
	final void selectTab(boolean first) {
		// Only the selected tab gets a background, and resource 0 removes the other one's. For
		// first=false, tab0 is cleared and tab1 gets tab_right_button.
		tab0Layout.setBackgroundResource(first ? R.drawable.tab_left_button : 0);
		tab1Layout.setBackgroundResource(first ? 0 : R.drawable.tab_right_button);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		initTabs();
		initPager();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 selects the first tab; any other index selects the second.
		selectTab(position == 0);
	}
}
