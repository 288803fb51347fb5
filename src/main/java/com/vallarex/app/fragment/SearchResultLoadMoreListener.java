/*
 * Connects the list's pull gestures to the result fragment: load-more fetches the next page
 * through loadPage, and refresh does nothing.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class SearchResultLoadMoreListener implements KJRefreshListener {
    final SearchResultFragment fragment;

    SearchResultLoadMoreListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        fragment.loadPage();
    }
}
