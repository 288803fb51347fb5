/*
 * Shows two video lists in a pager, today's hottest (category 1) and all-time hottest (category
 * 0), switched with custom tab buttons. The intent's "type" extra picks the starting page. Tab
 * clicks and onPageSelected both call selectTab, which keeps the tab backgrounds in step with the
 * pager. initTabs must run before initPager, because initPager calls selectTab, which uses the tab
 * layouts.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallarex.app.adapter.FragmentTabAdapter;
import com.vallarex.app.fragment.BaseFragment;
import com.vallarex.app.fragment.VideoListFragment;
import com.vallarex.app.ui.extendviews.ViewPagerCompat;
import com.vallarex.app.ui.viewpagerindicator.TabPageIndicator;
import com.vallarex.general.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行：今日最热、历史最热
 *
 */
public class RankingActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	/** 当前类型:1=今日最热;0=历史最热 */
	private int type = 1;

	protected ViewPagerCompat pager;

	private TabPageIndicator pagerIndicator;

	private RelativeLayout tab0Layout;

	private RelativeLayout tab1Layout;

	/**
	 * Page 0 is today's list and page 1 the all-time list; type 0 opens page 1 and any other value
	 * opens page 0.
	 */
	private void initPager() {
		pager = (ViewPagerCompat) findViewById(R.id.pager);
		pagerIndicator = (TabPageIndicator) findViewById(R.id.pagerindicator);
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		VideoListFragment todayFragment = new VideoListFragment();
		todayFragment.setCategory(1);
		todayFragment.setPageTitle("今日最热");
		VideoListFragment historyFragment = new VideoListFragment();
		historyFragment.setCategory(0);
		historyFragment.setPageTitle("历史最热");
		fragments.add(todayFragment);
		fragments.add(historyFragment);

		FragmentTabAdapter adapter = new FragmentTabAdapter(
				getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter); // ViewPager设置适配器
		// The indicator is bound to the pager for its two pages but is collapsed in onCreate, so
		// the custom tabs stand in for it.
		pagerIndicator.setViewPager(pager, 2); // 绑定ViewPager
		pagerIndicator.setOnPageChangeListener(this);

		// 选中tab
		if(this.type==0){
			selectTab(false);
			pager.setCurrentItem(1);
		}else{
			selectTab(true);
			pager.setCurrentItem(0);
		}
	}

	/**
	 * 选择tab
	 */
	final void selectTab(boolean status){
		// true highlights the left tab (page 0) and clears the right one; false does the reverse.
		if (status) {
			tab0Layout
					.setBackgroundResource(R.drawable.tab_left_button);
			tab1Layout.setBackgroundResource(0);
		} else {
			tab0Layout.setBackgroundResource(0);
			tab1Layout
					.setBackgroundResource(R.drawable.tab_right_button);
		}
	}
	
	/**
	 * 初始化tab点击事件
	 */
	private void initTabs() {
		// Both tab layouts must be found here before initPager runs.
		tab0Layout = (RelativeLayout) findViewById(R.id.tab_0);
		tab0Layout.setOnClickListener(new RankingFirstTabClickListener(this));

		tab1Layout = (RelativeLayout) findViewById(R.id.tab_1);
		tab1Layout.setOnClickListener(new RankingSecondTabClickListener(this));

		RelativeLayout exitForm=(RelativeLayout)findViewById(R.id.backImage);
		exitForm.setVisibility(View.VISIBLE);
		exitForm.setOnClickListener(new RankingBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_fragment);

		Intent intent = getIntent();
		// A missing extra defaults to 1, which opens today's list.
		this.type = intent.getIntExtra("type", 1);
		
		initTabs();
		
		initPager();

		pager.setPageMargin(getResources().getDimensionPixelSize(
				R.dimen.page_margin_width));
		pager.setPageMarginDrawable(R.color.white);
		// Height 0 hides the indicator while its page-change listener keeps working.
		findViewById(R.id.pagerindicator).getLayoutParams().height = 0;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 highlights the left tab and any other page highlights the right one.
		if (position == 0) {
			selectTab(true);
		} else {
			selectTab(false);
		}
	}
}
