/*
 * Retries after a failed load. showLoading runs first, so RecommendDataCallback's visibility check
 * lets the new result update the screen.
 */
package com.vallarex.app.fragment;

import android.view.View;

class RecommendReloadClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    RecommendReloadClickListener(RecommendFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.showLoading();
        owner.loadRecommendVideos();
    }
}
