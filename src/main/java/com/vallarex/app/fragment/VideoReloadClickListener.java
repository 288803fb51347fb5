/*
 * Retries a failed load. showLoading re-arms VideoDataCallback's visibility check before the same
 * page is requested again.
 */
package com.vallarex.app.fragment;

import android.view.View;

class VideoReloadClickListener implements View.OnClickListener {
    final VideoListFragment owner;

    VideoReloadClickListener(VideoListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.showLoading();
        owner.loadVideos();
    }
}
