/*
 * Lists the watch history stored on the device. onCreate creates the WatchDao, wires the back and
 * clear buttons, configures the list with no pull actions, and half a second later runs
 * HistoryInitRunnable on this activity's handler. Each onResume rebuilds the list from the DAO, so
 * returning to the page shows current data. showEmptyState swaps between the list and the empty
 * view. A DownloadManager change listener, if one was stored, is removed in onDestroy.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.vallarex.app.adapter.WatchVideoAdapter;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.general.R;
import com.vallarex.service.store.dao.WatchDao;
import com.vallarex.service.store.db.Watch;

import java.util.ArrayList;

/**
 * 观看历史：最近看过的视频，可缓存、可清空
 */
public class HistoryActivity extends BaseActivity {

	WatchVideoAdapter adapter;
	WatchDao watchDao;
	DownloadManager downloadManager;
	OnChangeListener changeListener;
	private Handler handler = new HistoryHandler(this);
	private CustomListView listView;

	private void initNavigation() {
		findViewById(R.id.navigation).getLayoutParams().height = ScreenUtils.getNavigationBarHeight();
		findViewById(R.id.backImage).setOnClickListener(new HistoryBackClickListener(this));
		findViewById(R.id.clear_history).setOnClickListener(new HistoryClearClickListener(this));
	}

	private void initList() {
		listView = (CustomListView) findViewById(R.id.history_list);
		listView.initViews(this, null);
		listView.setFocusable(false);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		downloadManager = DownloadManager.getInstance();
		// This is deferred by 500 ms on the main-thread handler rather than run inside onCreate.
		handler.postDelayed(new HistoryInitRunnable(this), 500);
	}

	/**
	 * 重新读取观看历史，回到本页时也会刷新
	 */
	private void loadHistory() {
		// Each call copies all rows into a new list and makes a new adapter instead of updating
		// the old one.
		ArrayList<Watch> watchList = new ArrayList<Watch>(watchDao.findAll());
		adapter = new WatchVideoAdapter(this, listView, watchList);
		listView.setAdapter(adapter);
		showEmptyState(watchList.isEmpty());
	}

	/**
	 * 显示和隐藏空状态
	 */
	void showEmptyState(boolean empty) {
		if (empty) {
			ImageView logo = (ImageView) findViewById(R.id.empty_logo);
			// The empty image is only set when there is nothing to show; the visibility toggles
			// below run in both cases.
			logo.setImageResource(R.drawable.download_nodata);
		}
		findViewById(R.id.empty_layout).setVisibility(empty ? View.VISIBLE : View.GONE);
		findViewById(R.id.history_list).setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_activity);
		watchDao = new WatchDao(this);
		initNavigation();
		initList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate has already set watchDao and listView, which loadHistory needs.
		loadHistory();
	}

	@Override
	protected void onDestroy() {
		if (downloadManager != null && changeListener != null) {
			downloadManager.removeOnChangeListener(changeListener);
		}
		super.onDestroy();
	}
}
