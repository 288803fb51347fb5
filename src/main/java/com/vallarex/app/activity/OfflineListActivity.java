/*
 * Shows the offline download list from DownloadManager in a CustomListView under a
 * DownloadListHeader, or a placeholder when the list is empty. In onCreate, initList builds the
 * header and adapter and posts an OfflineListDownloadRunnable on the activity's handler after 500
 * ms. Each onResume fetches the list again and rebuilds the adapter. onDestroy drops pending
 * handler work and unregisters changeListener.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.vallarex.app.adapter.OfflineVideoAdapter;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.DownloadListHeader;
import com.vallarex.general.R;

import java.util.ArrayList;

public class OfflineListActivity extends BaseActivity {

	OfflineVideoAdapter adapter = null;
	ArrayList<DownloadInfo> offlineList = null;
	Handler handler = new OfflineListHandler(this);
	DownloadManager downloadManager;
	OnChangeListener changeListener;
	/**
	 * 虚拟头部对象
	 */
	DownloadListHeader header;
	
	/**
	 * 自定义ListView
	 */
	private CustomListView listView;
	
	private void initNavigation(){
		findViewById(R.id.navigation).getLayoutParams().height = ScreenUtils.getNavigationBarHeight();
		findViewById(R.id.backImage).setOnClickListener(new OfflineListBackClickListener(this));
	}
	
	/**
	 * 默认提示
	 * @param isEmpty 是否显示
	 */
	private void showEmptyState(boolean isEmpty){
		if(isEmpty){
			final ImageView logo=(ImageView)findViewById(R.id.empty_logo);
			logo.setImageResource(R.drawable.download_nodata);
		}
		findViewById(R.id.empty_layout).setVisibility(isEmpty?View.VISIBLE:View.GONE);
		findViewById(R.id.video_list).setVisibility(isEmpty?View.GONE:View.VISIBLE);
	}
	
	private void initList(){
		listView = (CustomListView) findViewById(R.id.video_list);
		downloadManager = DownloadManager.getInstance();
		offlineList = downloadManager.getOfflineList();
		header = new DownloadListHeader(this, listView.getHandler(), offlineList);
		listView.initViews(this,header);
		// The adapter gets the same handler that carries the delayed runnable, so onDestroy's
		// removeCallbacksAndMessages(null) clears anything either one queued.
		adapter = new OfflineVideoAdapter(this, offlineList, listView,handler);
		listView.setAdapter(adapter);
		listView.setFocusable(false);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		// Pull loading is enabled, but its footer starts hidden.
		listView.getFooterView().setVisibility(View.INVISIBLE);
		handler.postDelayed(new OfflineListDownloadRunnable(this), 500);
	}
	
	/**
	 * Fetches the list again and, when it is non-empty, swaps in a new adapter. Since onResume
	 * always follows onCreate, the adapter from initList is replaced on first display whenever the
	 * list has items.
	 */
	private void refreshList(){
		offlineList = downloadManager.getOfflineList();
		if(offlineList != null && offlineList.size() > 0 ){
			showEmptyState(false);
			adapter = null;
			adapter = new OfflineVideoAdapter(this, offlineList, listView,handler);
			listView.setAdapter(adapter);
		}else{
			showEmptyState(true);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_fragment);
		initNavigation();
		initList();
	}
	
	@Override
	public void onDestroy(){
		// Cancels a listener setup still waiting; one that already ran set changeListener,
		// which is removed here.
		handler.removeCallbacksAndMessages(null);
		if(downloadManager != null && changeListener != null){
			downloadManager.removeOnChangeListener(changeListener);
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Empties the list object that the current adapter and header were built on, before
		// refreshList fetches a new one.
		if(offlineList != null){
			offlineList.clear();
		}
		refreshList();
		// The header title is updated only for a non-empty list, so an empty result leaves the
		// header's previous title in place.
		if(offlineList != null && offlineList.size() > 0 ){
			header.updateTitle(offlineList);
		}
	}
	
}
