/*
 * The load-more gesture on the channel video list requests the next page through loadVideos;
 * pull-to-refresh is disabled by the fragment and does nothing here.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class ChannelVideoRefreshListener implements KJRefreshListener {
    final ChannelVideoFragment owner;

    ChannelVideoRefreshListener(ChannelVideoFragment owner) {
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
