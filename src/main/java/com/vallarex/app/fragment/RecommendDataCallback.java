/*
 * Receives the results of RecommendFragment's video loads. The first batch becomes the fragment's
 * video list and adapter. Later batches from load-more are appended to that list, and the adapter
 * is refreshed. onLoadResult swaps the loading layout for the content or for the reload layout.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.adapter.VideoAdapter;
import com.vallarex.app.video.VideoListListener;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class RecommendDataCallback implements VideoListListener {
    final RecommendFragment owner;

    RecommendDataCallback(RecommendFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoadFinished() {
        if (owner.videos != null && owner.videos.size() != 0)
            onLoadResult(false);
        else onLoadResult(true);
    }

    @Override
    public void onVideosLoaded(ArrayList<Video> videos) {
        // A null adapter marks the first batch. The received list itself is kept, so later appends
        // go into the list the adapter holds.
        if (owner.adapter == null) {
            owner.videos = videos;
            owner.adapter = new VideoAdapter(owner.activity, owner.videos, owner.listView, "2.2", null, 0);
            owner.listView.setAdapter(owner.adapter);
        } else {
            owner.videos.addAll(videos);
            owner.adapter.refresh();
        }
    }

    @Override
    public void onLoadResult(boolean succeeded) {
        // Acts only while loading is shown; showLoading re-arms this check for a retry.
        if (owner.rootView.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE) return;
        owner.rootView.findViewById(R.id.recommendPage_layout).setVisibility(succeeded ? View.VISIBLE : View.GONE);
        owner.rootView.findViewById(R.id.reload_layout).setVisibility(succeeded ? View.GONE : View.VISIBLE);
        owner.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
    }
}
