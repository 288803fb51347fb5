/*
 * Restarts the home feed when the reload logo is tapped: it shows the loading view, resets the
 * page to 1, and asks both the banner and the recommendation list to fetch again.
 */
package com.vallarex.app.fragment;

import android.view.View;

class HomeReloadClickListener implements View.OnClickListener {
    private final HomeFragment homeFragment;

    HomeReloadClickListener(HomeFragment homeFragment){
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        //显示loading
        homeFragment.showLoading();
        homeFragment.page = 1;
        //加载首页轮播
        homeFragment.bannerView.getRecommendVideo();
        //加载首页推荐列表
        homeFragment.loadRecommendVideos();
    }
}
