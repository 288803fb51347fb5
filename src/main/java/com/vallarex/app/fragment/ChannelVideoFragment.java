/*
 * Shows the video list of one channel, paged from the server. setChannel and setType must be
 * called before the view is created, because setupList loads the first page at once and loadVideos
 * sends nothing while channel is null. VideoLoadCallback fills the adapter and advances page; both
 * the load-more gesture and the reload button call loadVideos again. A download change listener is
 * attached half a second after setup and removed in onDestroy.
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
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频列表
 *
 */
@SuppressLint("ValidFragment")
public class ChannelVideoFragment extends BaseFragment {
	
	View rootView;
	
	int type;
	
	//当前的频道
	Channel channel;
	
	CustomListView listView;
	
	ArrayList<Video> videos = null;

	/**
	 * Starts at 1 and is raised by VideoLoadCallback after each loaded page, so loadVideos always
	 * asks for the next unseen page.
	 */
	int page = 1;

	ChannelRankingVideoAdapter adapter;
	
	private Handler handler = new ChannelVideoHandler(this);
	
	/**
	 * 下载管理器
	 */
	DownloadManager downloadManager;
	
	/**
	 * Set by ChangeListenerRunnable and stays null until that delayed runnable has run.
	 */
	OnChangeListener changeListener;

	private void setupList(View rootView) {
		
		listView = (CustomListView) rootView.findViewById(R.id.video_list);
		listView.initViews(getActivity(), null);
		// 设置列表不需要获得焦点
		listView.setFocusable(false);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);

		// 设置分割线高度
		listView.setDividerHeight(0);
		listView.setDivider(null);

		listView.setOnRefreshListener(new ChannelVideoRefreshListener(this));
		
		// 初始化下载管理器
		downloadManager = DownloadManager.getInstance();

        loadVideos();

        // downloadManager is assigned above before this is posted, and the runnable reads it after
        // the 500 ms delay.
        handler.postDelayed(new ChangeListenerRunnable(this),500);
	}
	
	/**
	 * 显示加载界面
	 */
	final void showLoading(){
		rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
		rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
	}
	
	/**
	 * 加载频道的视频列表
	 */
	final void loadVideos(){
		Map<String,String> params = new HashMap<String,String>();
		
		// With no channel set, no request is made and the callback never runs, so the loading view
		// stays as it is.
		if (channel != null){
			params.put("channelId", channel.getCid()+"");
			params.put("type",type+"");
			params.put("page",page+"");
            VideoLoadCallback callback = new VideoLoadCallback(this);
		    VideoListLoader.getInstance().loadVideoList(ApiSigner.CHANNEL_VIDEO_LIST, params, listView,callback);
		}
	}

	public void setType(int type) {
		this.type = type;
	}


	public void setChannel(Channel channel) {
		this.channel = channel;
	}
	
	@Override
	public void onDestroy() {
		// Both checks cover a fragment destroyed before the delayed runnable ran, when
		// changeListener is still null.
		if(downloadManager != null && changeListener != null){
			downloadManager.removeOnChangeListener(changeListener);
		}
		super.onDestroy();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView must be assigned before setupList, because showLoading and VideoLoadCallback
		// look up views through it.
		rootView = inflater.inflate(R.layout.channel_video_fragment, null);
		rootView.findViewById(R.id.reload_logo).setOnClickListener(new ChannelVideoReloadClickListener(this));
		setupList(rootView);
		return rootView;
	}
}
