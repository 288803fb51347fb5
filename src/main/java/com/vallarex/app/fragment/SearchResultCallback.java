/*
 * Receives the outcome of each result-page load for SearchResultFragment and updates the
 * fragment's shared fields. onLoadResult swaps the loading view for the list or the reload view.
 * onVideosLoaded creates the adapter on the first data, appends on later deliveries and advances
 * page. onLoadFinished logs an analytics event and trims stored history while page is below 3, and
 * shows the no-data view when no videos are held.
 */
package com.vallarex.app.fragment;

import android.view.View;
import android.widget.TextView;

import com.vallarex.app.adapter.SearchResultAdapter;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.StringHelper;
import com.vallarex.app.video.VideoListListener;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class SearchResultCallback implements VideoListListener {
    final SearchResultFragment fragment;

    SearchResultCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadResult(boolean success) {
        // Acts only while the loading view is showing. A load-more that fails after results are up
        // leaves the list in place, and a reload tap shows the loading view again so this branch
        // can run.
        if (fragment.rootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
            fragment.rootView.findViewById(R.id.search_list).setVisibility(
                    success ? View.VISIBLE : View.GONE);
            fragment.rootView.findViewById(R.id.reload_layout).setVisibility(
                    success ? View.GONE : View.VISIBLE);
            fragment.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.nodata_layout).setVisibility(View.GONE);

        }
    }

    @Override
    public void onVideosLoaded(ArrayList<Video> videoList) {
        // The first delivery becomes the adapter's backing list, and later pages are appended to
        // that same list before refresh, so videos and the adapter stay in step.
        if (fragment.videoAdapter == null) {
            fragment.videos = videoList;
            fragment.videoAdapter = new SearchResultAdapter(fragment.activity, fragment.resultList, fragment.videos, fragment.keyword, fragment.page, SearchResultFragment.adId);
            fragment.resultList.setAdapter(fragment.videoAdapter);
        } else {
            fragment.videos.addAll(videoList);
            fragment.videoAdapter.refresh();
            fragment.videoAdapter.setPage(fragment.page);
        }

        // page holds the next page to request: it starts at 1, so after the first delivery
        // loadPage sends 2.
        fragment.page++;
    }

    @Override
    public void onLoadFinished() {
        if (fragment.page < 3) {
            // The extra string takes the form k=<keyword without punctuation>&aaid=<ad
            // id>&pg=<page>&pz=<videos held>, for example k=cats&aaid=…&pg=2&pz=20; pz is 0 when
            // no list exists yet.
            StringBuffer extra = new StringBuffer("k=" + StringHelper.removePunctuation(fragment.keyword));
            extra.append("&aaid=" + SearchResultFragment.adId);
            extra.append("&pg=" + fragment.page);
            if (fragment.videos != null) {
                extra.append("&pz=" + fragment.videos.size());
            } else {
                extra.append("&pz=0");
            }
            // The event's second number depends on the search source in fragment.type; a null type
            // or any unlisted value takes the final branch.
            if ("tip".equals(fragment.type)) {
                EventLogger.logEventWithExtra(5, 8, 35, null, null, null, extra.toString());
            } else if ("history".equals(fragment.type)) {
                EventLogger.logEventWithExtra(5, 9, 35, null, null, null, extra.toString());
            } else if ("hots".equals(fragment.type)) {
                EventLogger.logEventWithExtra(5, 10, 35, null, null, null, extra.toString());
            } else if ("videoFlow".equals(fragment.type)) {
                EventLogger.logEventWithExtra(5, 12, 35, "17.12", null, null, extra.toString());
            } else {
                EventLogger.logEventWithExtra(5, 7, 35, null, null, null, extra.toString());
            }
            // Cuts the stored history back to six entries after loadPage has saved the keyword for
            // page 1.
            fragment.trimHistory();
        }

        // An empty or missing list shows the no-data view titled with the keyword and hides the
        // other three views, whatever onLoadResult chose.
        if (fragment.videos == null || fragment.videos.size() == 0) {
            ((TextView) fragment.rootView
                    .findViewById(R.id.nodata_title)).setText(fragment.keyword);
            fragment.rootView.findViewById(R.id.search_list).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.nodata_layout).setVisibility(View.VISIBLE);
        }

    }
}
