/*
 * Routes the list's load-more to RecommendFragment. finishLoadMore is called before the request is
 * sent, not when it returns. Pull-refresh is off, so onRefresh does nothing.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class RecommendRefreshListener implements KJRefreshListener {
    final RecommendFragment owner;

    RecommendRefreshListener(RecommendFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        owner.listView.finishLoadMore();
        owner.loadRecommendVideos();
    }
}
