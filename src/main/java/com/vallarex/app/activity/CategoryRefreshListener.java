/*
 * Load-more listener for CategoryActivity that requests the next channel page; pulling to refresh
 * does nothing.
 */
package com.vallarex.app.activity;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class CategoryRefreshListener implements KJRefreshListener {

    final CategoryActivity activity;

    CategoryRefreshListener(CategoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadChannels();
    }
}
