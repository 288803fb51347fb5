/*
 * Forwards the channel list's load-more gesture to CategoryChannelFragment, fetching the next
 * channel page only when the fragment holds a positive categoryId; pull-to-refresh does nothing.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class CategoryChannelLoadMoreListener implements KJRefreshListener {
    final CategoryChannelFragment fragment;

    CategoryChannelLoadMoreListener(CategoryChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.categoryId > 0) {
            fragment.loadChannelsFromNetwork();
        }
    }

    @Override
    public void onRefresh() {
    }
}
