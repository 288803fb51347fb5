/*
 * Shows a category's videos six at a time, under a header of its channels. onCreate takes the
 * Category from the intent, wires the header buttons and builds the list with a
 * CategoryChannelView header. It then issues the first page request through the shared
 * VideoListLoader and, half a second later, runs DownloadSetupRunnable on this activity's handler.
 * Results come back to CategoryVideoListCallback. Download state is shared with the
 * DownloadManager singleton, and onDestroy drops any change listener registered there.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.adapter.VideoAdapter;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.ui.extendviews.CategoryChannelView;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.video.VideoListLoader;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分类下的视频列表，头部是该分类的四个频道
 */
public class CategoryListActivity extends BaseActivity {

	CustomListView listView;
	VideoAdapter adapter;
	ArrayList<Video> videos;
	int page = 1;
	Category category;
	Handler handler = new CategoryListHandler(this);
	DownloadManager downloadManager;
	OnChangeListener changeListener;

	/**
	 * 显示加载界面
	 */
	void showLoading() {
		findViewById(R.id.reload_layout).setVisibility(View.GONE);
		findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * 加载当前页的视频
	 */
	void loadVideos() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("categoryId", category.getCategoryId() + "");
		// The page size is fixed at six videos per request, and pages count from 1.
		params.put("size", "6");
		params.put("page", page + "");
		VideoListLoader.getInstance().loadVideoList(ApiSigner.API_CATEGORY, params, listView, new CategoryVideoListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_list_activity);
		category = (Category) getIntent().getSerializableExtra("category");
		((TextView) findViewById(R.id.title)).setText(category.getCategoryName());
		findViewById(R.id.backImage).setOnClickListener(new CategoryListCloseListener(this));
		findViewById(R.id.iv_search).setOnClickListener(new CategoryListSearchClickListener(this));
		findViewById(R.id.reload_logo).setOnClickListener(new CategoryListReloadListener(this));
		listView = (CustomListView) findViewById(R.id.video_list);
		listView.initViews(this, new CategoryChannelView(this, listView.getHandler(), category));
		listView.setFocusable(false);
		// Loading more at the end is on and pull-to-refresh is off; CategoryListRefreshListener,
		// set below, receives the list's pull events.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setOnRefreshListener(new CategoryListRefreshListener(this));
		downloadManager = DownloadManager.getInstance();
		loadVideos();
		// The delay runs DownloadSetupRunnable after the first page request has been sent, not
		// inside onCreate.
		handler.postDelayed(new DownloadSetupRunnable(this), 500);
	}

	@Override
	protected void onDestroy() {
		// Both checks skip removal when no listener has been stored yet, for example when the page
		// closes within the first half second.
		if (downloadManager != null && changeListener != null) {
			downloadManager.removeOnChangeListener(changeListener);
		}
		super.onDestroy();
	}
}
