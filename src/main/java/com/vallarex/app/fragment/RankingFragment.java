/*
 * Shows two VideoListFragment pages in a ViewPagerCompat, category 1 first and category 0 second.
 * Two custom tab layouts switch pages, while the pager indicator is kept but given zero height.
 * Tab clicks move the pager, and page changes reported through the indicator call setTabSelected.
 * As a result, the highlighted tab follows the visible page whichever way the user switches.
 * initTabs runs before initPager, so the tab layouts exist before any page change can reach
 * setTabSelected.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vallarex.app.adapter.FragmentTabAdapter;
import com.vallarex.app.ui.extendviews.ViewPagerCompat;
import com.vallarex.app.ui.viewpagerindicator.TabPageIndicator;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class RankingFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private View rootView;
    protected ViewPagerCompat viewPager;
    private TabPageIndicator tabIndicator;
    private RelativeLayout tabTodayLayout;
    private RelativeLayout tabHistoryLayout;

    /**
     * Highlights one tab with its left or right button drawable and clears the other tab's
     * background by passing resource id 0.
     */
    void setTabSelected(boolean isTodaySelected) {
        if (isTodaySelected) {
            tabTodayLayout.setBackgroundResource(R.drawable.tab_left_button);
            tabHistoryLayout.setBackgroundResource(0);
        } else {
            tabTodayLayout.setBackgroundResource(0);
            tabHistoryLayout.setBackgroundResource(R.drawable.tab_right_button);
        }
    }

    private void initTabs() {
        OfflineHelper.adjustNavigationLayout(this.rootView, this.activity);
        tabTodayLayout = (RelativeLayout) rootView.findViewById(R.id.tab_0);
        tabTodayLayout.setOnClickListener(new RankingTodayClickListener(this));
        tabHistoryLayout = (RelativeLayout) rootView.findViewById(R.id.tab_1);
        tabHistoryLayout.setOnClickListener(new RankingHistoryClickListener(this));
    }

    private void initPager() {
        viewPager = (ViewPagerCompat) this.rootView.findViewById(R.id.pager);
        tabIndicator = (TabPageIndicator) this.rootView.findViewById(R.id.pagerindicator);
        List<BaseFragment> fragments = new ArrayList();
        VideoListFragment todayVideoListFragment = new VideoListFragment();
        // Category 1 is sent as the ranking type for the first page and category 0 for the second.
        // VideoDataCallback picks its adapter variant from these values.
        todayVideoListFragment.setCategory(1);
        todayVideoListFragment.setPageTitle("今日最热");
        VideoListFragment historyVideoListFragment = new VideoListFragment();
        historyVideoListFragment.setCategory(0);
        historyVideoListFragment.setPageTitle("历史最热");
        // The order of adding fixes the page indexes: the category 1 list at 0 and the category 0
        // list at 1. The tab listeners and onPageSelected rely on these indexes.
        fragments.add(todayVideoListFragment);
        fragments.add(historyVideoListFragment);
        FragmentTabAdapter fragmentAdapter = new FragmentTabAdapter(this.getChildFragmentManager(), fragments);
        this.viewPager.setAdapter(fragmentAdapter);
        this.tabIndicator.setViewPager(this.viewPager, 2);
        // Page changes are taken from the indicator, which is bound to the pager, and delivered to
        // this fragment.
        this.tabIndicator.setOnPageChangeListener(this);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.ranking_fragment, null);
        initTabs();
        initPager();
        this.viewPager.setPageMargin(this.getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        this.viewPager.setPageMarginDrawable(R.color.white);
        // Zero height hides the indicator, and the two tab layouts take its place for switching
        // pages.
        this.rootView.findViewById(R.id.pagerindicator).getLayoutParams().height = 0;
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Any page other than 0 highlights the second tab; with two pages, that is page 1.
     */
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
            setTabSelected(true);
        } else {
            setTabSelected(false);
        }
    }
}
