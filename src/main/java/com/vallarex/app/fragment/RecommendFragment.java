/*
 * Shows recommended videos in a CustomListView with a channel header, loading six at a time
 * through VideoListLoader. RecommendDataCallback fills the list and switches the loading and
 * reload layouts. The view is built once and reused across onCreateView calls. The cateId
 * parameter set by the host selects the channel. A download listener is registered 500 ms after
 * setup, and onDestroy cancels that pending registration or removes the listener.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.adapter.VideoAdapter;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.ui.extendviews.ChannelListHeader;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.video.VideoListLoader;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendFragment extends BaseFragment {
    View rootView;
    DownloadManager downloadManager;
    VideoAdapter adapter = null;
    ArrayList<Video> videos = null;
    CustomListView listView;
    private String channelId = "0";
    OnChangeListener downloadListener;

    private Handler handler = new RecommendHandler(this);

    /**
     * 绑重新加载按钮
     *
     * @param rootView
     */
    private void bindReloadButton(View rootView) {
        rootView.findViewById(R.id.reload_logo).setOnClickListener(new RecommendReloadClickListener(this));
    }

    private void initView(View view) {
        this.listView = (CustomListView) view.findViewById(R.id.video_list);
        // Reads the cateId parameter the host passed through setParams. A null value is kept and
        // handled by loadRecommendVideos.
        channelId = (String) this.getParams().get("cateId");
        ChannelListHeader channelListHeader = new ChannelListHeader(getActivity(), listView.getHandler(), channelId);
        this.listView.initViews(this.getActivity(), channelListHeader);
        this.listView.setFocusable(false);
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(false);
        this.listView.setDividerHeight(0);
        this.listView.setDivider(null);
        this.listView.setOnRefreshListener(new RecommendRefreshListener(this));
        this.downloadManager = DownloadManager.getInstance();
        // The first load starts here. The download listener is registered half a second later,
        // when this handler runs the posted runnable.
        this.loadRecommendVideos();
        this.handler.postDelayed(new RecommendDownloadRegisterRunnable(this), 500);
    }

    final void showLoading() {
        this.rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    final void loadRecommendVideos() {
        Map<String, String> params = new HashMap<>();
        // Each load asks for six videos and sends no page number.
        params.put("size", "6");
        // For example, "12" adds channelId=12, while null, "0", "" or "null" leave the request
        // without a channel filter.
        if (channelId != null && !"0".equals(channelId) && !"".equals(channelId) && !"null".equals(channelId)) {
            params.put("channelId", channelId);
        }
        RecommendDataCallback callback = new RecommendDataCallback(this);
        VideoListLoader.getInstance().loadVideoList(ApiSigner.RECOMMEND_METHOD, params, listView, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view and its list are built once; later calls reuse them without loading again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.recommend_fragment, null);
            this.bindReloadButton(rootView);
            this.initView(rootView);
        }
        // A reused view may still be attached to an earlier container, and a View with a parent
        // cannot be added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    public void onDestroy() {
        // Drops a registration still waiting on the handler so it cannot run after destroy.
        this.handler.removeCallbacksAndMessages(null);
        if (this.downloadManager != null && this.downloadListener != null)
            this.downloadManager.removeOnChangeListener(this.downloadListener);
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }

}
