/*
 * Receives video pages for CategoryListActivity. The first page creates the VideoAdapter over the
 * loaded list; later pages are appended to the activity's videos, and the adapter is refreshed
 * with the current page. Every delivered page advances the page counter. Load results switch
 * between the list and the reload view only while the loading screen is up.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.adapter.VideoAdapter;
import com.vallarex.app.video.VideoListListener;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class CategoryVideoListCallback implements VideoListListener {

	final CategoryListActivity activity;

	CategoryVideoListCallback(CategoryListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onVideosLoaded(ArrayList<Video> videoList) {
		// A null adapter marks the first page; the list passed in becomes the activity's videos,
		// which later pages extend.
		if (this.activity.adapter == null) {
			activity.videos = videoList;
			activity.adapter = new VideoAdapter(activity, this.activity.videos,activity.listView,"10.2",this.activity.category.getCategoryId(),this.activity.page);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.videos.addAll(videoList);
			activity.adapter.refresh();
			activity.adapter.setPage(activity.page);
		}

		activity.page++;
	}

	@Override
	public void onLoadResult(boolean isSuccess) {

		// Acts only while the loading screen shows, so a failed later page keeps the list. Success
		// shows the list; failure shows the reload view; loading is then hidden.
		if (activity.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE) return;
		activity.findViewById(R.id.video_list).setVisibility(isSuccess ? View.VISIBLE
				: View.GONE);
		activity.findViewById(R.id.reload_layout).setVisibility(isSuccess ? View.GONE
				: View.VISIBLE);
		activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);
	}

	@Override
	public void onLoadFinished() {

	}
}
