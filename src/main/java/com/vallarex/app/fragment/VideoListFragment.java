/*
 * Shows one ranking list, fetched page by page through VideoListLoader with the category sent as
 * the type parameter. VideoDataCallback builds the adapter, appends later pages and advances page.
 * Load-more and the reload button both call loadVideos. Each onCreateView rebuilds the view and
 * starts again from page 1, and a download listener is registered 500 ms later through the
 * handler.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.adapter.ChannelRankingVideoAdapter;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.video.VideoListLoader;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class VideoListFragment extends BaseFragment {
    DownloadManager downloadManager;
    View rootView;
    CustomListView listView;
    ChannelRankingVideoAdapter adapter;
    OnChangeListener downloadListener;
    ArrayList<Video> videos = null;
    /**
     * The next page to request. It starts at 1 and is advanced by VideoDataCallback after each
     * delivered batch.
     */
    int page = 1;
    /**
     * Set with setCategory before the view is created; VideoDataCallback builds an adapter for the
     * values 0 and 1.
     */
    int category;
    private Handler handler = new VideoListHandler(this);

    private void initView(View view) {
        this.listView = (CustomListView) view.findViewById(R.id.video_list);
        this.listView.initViews(this.getActivity(), null);
        this.listView.setFocusable(false);
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(false);
        this.listView.setDividerHeight(0);
        this.listView.setDivider(null);
        this.listView.setOnRefreshListener(new VideoRefreshListener(this));
        this.downloadManager = DownloadManager.getInstance();
        this.loadVideos();
        // Registration runs 500 ms after the first load starts, and onDestroy cancels it if it is
        // still waiting.
        this.handler.postDelayed(new VideoDownloadRegisterRunnable(this), 500);
    }

    final void showLoading() {
        this.rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    final void loadVideos() {
        Map<String, String> params = new HashMap();
        // Sends the current page and category as strings; for example, page 2 of category 1 gives
        // page=2 and type=1.
        params.put("page", "" + this.page);
        params.put("type", "" + this.getCategory());
        VideoDataCallback callback = new VideoDataCallback(this);
        VideoListLoader.getInstance().loadVideoList(ApiSigner.RANKING_METHOD, params, listView, callback);
    }

    public void setCategory(int categoryId) {
        this.category = categoryId;
    }

    public int getCategory() {
        return this.category;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view made again for a kept fragment loads its list anew, from page 1.
        this.adapter = null;
        this.page = 1;
        this.rootView = layoutInflater.inflate(R.layout.channel_video_fragment, null);
        this.rootView.findViewById(R.id.reload_logo).setOnClickListener(new VideoReloadClickListener(this));
        this.initView(this.rootView);
        return this.rootView;
    }

    /**
     * Cancels a registration still waiting, and unregisters the listener if it already ran.
     */
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.downloadManager != null && this.downloadListener != null) {
            this.downloadManager.removeOnChangeListener(this.downloadListener);
        }
        super.onDestroy();
    }
}
