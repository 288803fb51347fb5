/*
 * Receives the results of VideoListFragment's ranking loads and pages through them. Each delivered
 * batch either creates the adapter or is appended to the existing list, and then the fragment's
 * page counter moves on. onLoadResult switches from the loading layout to the list or to the
 * reload layout.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.adapter.ChannelRankingVideoAdapter;
import com.vallarex.app.video.VideoListListener;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class VideoDataCallback implements VideoListListener {
    final VideoListFragment owner;

    VideoDataCallback(VideoListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoadFinished() {
        // With nothing loaded, the list is shown empty instead of the reload layout.
        if (owner.videos == null || owner.videos.size() == 0)
            onLoadResult(true);
    }

    @Override
    public void onVideosLoaded(ArrayList<Video> videos) {
        if (owner.adapter == null) {
            owner.videos = videos;
            // Category 0 passes 3 and category 1 passes 4 to the adapter, along with the page just
            // loaded.
            if (owner.category == 0)
                owner.adapter = new ChannelRankingVideoAdapter(owner.activity, owner.listView, owner.videos, null, 3, owner.page);
            else if (owner.category == 1)
                owner.adapter = new ChannelRankingVideoAdapter(owner.activity, owner.listView, owner.videos, null, 4, owner.page);
            owner.listView.setAdapter(owner.adapter);
        } else {
            owner.videos.addAll(videos);
            owner.adapter.refresh();
            owner.adapter.setPage(owner.page);
        }
        // Advances only when videos arrive. For example, page 1 builds the adapter and page
        // becomes 2; the next load-more asks for page 2, appends it, calls setPage(2) and moves on
        // to 3.
        owner.page++;
    }

    @Override
    public void onLoadResult(boolean succeeded) {
        // Acts only while loading is shown; showLoading re-arms this check for a retry.
        if (owner.rootView.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE) return;
        owner.rootView.findViewById(R.id.video_list).setVisibility(succeeded ? View.VISIBLE : View.GONE);
        owner.rootView.findViewById(R.id.reload_layout).setVisibility(succeeded ? View.GONE : View.VISIBLE);
        owner.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
    }
}
