/*
 * Connects the list's pull gestures to HomeFragment: load-more requests the recommendation page
 * held in homeFragment.page, and refresh does nothing.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class RefreshListener implements KJRefreshListener {
    private final HomeFragment homeFragment;
    RefreshListener(HomeFragment homeFragment){
        this.homeFragment = homeFragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        homeFragment.loadRecommendVideos();
    }
}
