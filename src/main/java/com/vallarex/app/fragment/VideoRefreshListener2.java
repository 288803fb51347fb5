package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

/**
 * Pulling up fetches the next page; refresh is a no-op because it is disabled.
 */
class VideoRefreshListener2 implements KJRefreshListener {
    final ChannelVideoFragment owner;

    VideoRefreshListener2(ChannelVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        owner.loadVideos();
    }
}
