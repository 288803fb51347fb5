/*
 * Reload click handler for CategoryListActivity.
 */
package com.vallarex.app.activity;

import android.view.View;

class CategoryListReloadListener implements View.OnClickListener {

    final CategoryListActivity activity;

    CategoryListReloadListener(CategoryListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 刷新

        activity.showLoading();
        // Loading is shown first because CategoryVideoListCallback only swaps views while the
        // loading layout is visible.
        activity.loadVideos();

    }
}
