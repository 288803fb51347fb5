package com.vallarex.app.fragment;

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
        // Reaching the end with no videos at all counts as no result.
        if (owner.videos == null || owner.videos.size() == 0) {
            onLoadResult(true);
        }
    }

    @Override
    public void onLoadResult(boolean noResult) {
        // Acts only while the spinner shows (0 is View.VISIBLE), so later pages do not touch the
        // layout.
        if (owner.rootView.findViewById(R.id.loading_layout).getVisibility() == 0) {
            // 0 and 8 are VISIBLE and GONE: no result shows the list, any other result shows the
            // reload view.
            owner.rootView.findViewById(R.id.video_list).setVisibility(noResult ? 0 : 8);
            owner.rootView.findViewById(R.id.reload_layout).setVisibility(noResult ? 8 : 0);
            owner.rootView.findViewById(R.id.loading_layout).setVisibility(8);
        }
    }
}
