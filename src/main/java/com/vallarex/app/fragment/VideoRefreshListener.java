/*
 * Load-more asks VideoListFragment for the next page, whose number VideoDataCallback has already
 * advanced. Pull-refresh is off, so onRefresh is empty.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class VideoRefreshListener implements KJRefreshListener {
    final VideoListFragment owner;

    VideoRefreshListener(VideoListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        owner.loadVideos();
    }
}
