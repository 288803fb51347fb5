package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

/**
 * Pull-to-load-more for the channel list; pull-to-refresh does nothing.
 */
class LoadMoreListener2 implements KJRefreshListener {
    final ChannelFragment2 fragment;

    LoadMoreListener2(ChannelFragment2 channelFragment2) {
        this.fragment = channelFragment2;
    }

    @Override
    public void onLoadMore() {
        // Load more only once a category is set; categoryId 0 or below never pages.
        if (fragment.categoryId > 0) {
            fragment.loadChannelsFromNetwork();
        }
    }

    @Override
    public void onRefresh() {
    }
}
