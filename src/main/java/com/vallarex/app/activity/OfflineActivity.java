/*
 * Lists the videos that DownloadManager reports as saved, or shows a placeholder when there are
 * none. onCreate sizes the navigation bar and wires the back button, then configures the list with
 * pull loading, pull refresh and dividers turned off before loading it.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallarex.app.adapter.OfflineAdapter;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.general.R;

import java.util.ArrayList;

public class OfflineActivity extends BaseActivity{
	
	private CustomListView videoList;
	
	private ArrayList<DownloadInfo> downloads=null;
	
	private Long playingId=null;
	
	private OfflineAdapter downloadAdapter=null;
	
	private void initNavigation(){
		findViewById(R.id.navigation).getLayoutParams().height = ScreenUtils.getNavigationBarHeight();
		findViewById(R.id.backImage).setOnClickListener(new OfflineBackClickListener(this));
	}
	
	private void initList(){
		videoList=(CustomListView) this.findViewById(R.id.play_list);
		// No header view is passed to the list.
		videoList.initViews(this, null);
		videoList.setFocusable(false);
		videoList.setPullLoadEnable(false);
		videoList.setPullRefreshEnable(false);
		videoList.setDividerHeight(0);
		videoList.setDivider(null);
		loadDownloads();
	}
	
	/**
	 * A null or empty save list shows the placeholder and leaves the list without an adapter;
	 * otherwise an OfflineAdapter is built over that list.
	 */
	private void loadDownloads(){
        downloads = DownloadManager.getInstance().getSaveList();
        if(downloads != null &&  downloads.size()>0){
        	downloadAdapter=new OfflineAdapter(OfflineActivity.this, downloads, playingId, videoList);
        	videoList.setAdapter(downloadAdapter);
        	showEmptyState(false);
        }else{
        	showEmptyState(true);
        }
	}
	
	/**
	 * The logo and text are set only in the empty case; either way exactly one of empty_layout and
	 * play_list ends up visible.
	 */
	public void showEmptyState(boolean isEmpty){
		if(isEmpty){
			ImageView logo=(ImageView)findViewById(R.id.empty_logo);
			logo.setImageResource(R.drawable.apx);
			TextView title=(TextView)findViewById(R.id.empty_title);
			title.setVisibility(View.VISIBLE);
			title.setText("暂时没有保存的视频");
		}
		findViewById(R.id.empty_layout).setVisibility(isEmpty?View.VISIBLE:View.GONE);
		findViewById(R.id.play_list).setVisibility(isEmpty?View.GONE:View.VISIBLE);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_activity);
		initNavigation();
		initList();
    }
	
}
