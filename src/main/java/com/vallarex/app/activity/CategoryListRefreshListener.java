/*
 * Pull listener for CategoryListActivity. Pulling down does nothing, while load-more ends the
 * footer's loading state and asks the activity for the next video page.
 */
package com.vallarex.app.activity;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class CategoryListRefreshListener implements KJRefreshListener {

    final CategoryListActivity activity;

    CategoryListRefreshListener(CategoryListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

        activity.listView.finishLoadMore();
        activity.loadVideos();

    }
}
