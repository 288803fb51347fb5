package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.adapter.ChannelRankingVideoAdapter;
import com.vallarex.app.video.VideoListListener;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

/**
 * Receives each loaded page; the first creates the adapter, later ones append to the same list.
 */
class VideoLoadCallback implements VideoListListener {

    final ChannelVideoFragment owner;

    VideoLoadCallback(ChannelVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onVideosLoaded(ArrayList<Video> list) {
        if (owner.adapter == null) {
            owner.videos = list;
            owner.adapter = new ChannelRankingVideoAdapter(owner.activity, owner.listView, owner.videos, owner.channel, owner.type, owner.page);
            owner.listView.setAdapter(owner.adapter);
        } else {
            // The adapter holds this same list, so appending here and calling refresh shows the
            // new rows.
            owner.videos.addAll(list);
            owner.adapter.refresh();
            owner.adapter.setPage(owner.page);
        }
        owner.page++;

    }

    @Override
    public void onLoadFinished() {
        // Reaching the end with no videos at all is reported as success, which shows the empty
        // list rather than the reload view.
        if (owner.videos == null || owner.videos.size() == 0) {
            onLoadResult(true);
        }
    }

    @Override
    public void onLoadResult(boolean success) {
        // Acts only while the spinner shows, so later pages do not touch the layout.
        if (owner.rootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
            // Success shows the list; failure shows the reload view.
            owner.rootView.findViewById(R.id.video_list).setVisibility(success ? View.VISIBLE : View.GONE);
            owner.rootView.findViewById(R.id.reload_layout).setVisibility(success ? View.GONE : View.VISIBLE);
            owner.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        }
    }
}
