/*
 * Queues a video for offline download when its cache area is tapped, except in saved or offline
 * lists. Once OfflineHelper allows the item, it logs the event and queues the video.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.AppEnum.PlayType;
import com.vallarex.app.video.OfflineHelper;

/**
 * 点击缓存视频
 *
 */
class OfflineClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	final int position;
	final Context context;
	final TextView statusText;

	OfflineClickListener(VideoListAdapter adapter, int position, Context context, TextView statusText) {
	  this.adapter = adapter;
    this.position = position;
    this.context = context;
    this.statusText = statusText;
  }

  @Override
  public void onClick(View v) {
    // 如果播放类型不是已保存的播放列表或者离线列表，则可以进一步设置缓存的操作
	  
	  if (adapter.playType != PlayType.saved && adapter.playType != PlayType.offline) {
		  // 如果当前保存的视频下载队列中不存在该视频，则添加到下载队列中去
		  if (OfflineHelper.isAvailableToDownload(adapter.videos.get(position).getItemId())) {
			  // 缓存视频
			  EventLogger.logEvent(9, 6, 
					  8, adapter.videos.get(position).getChannel().getCid(), adapter.videos.get(position).getItemId(), null, null);
			  OfflineHelper.addToOfflineQueue(context, adapter.videos.get(position), 1);
			  // Setting the label here shows the new state at once, without a rebind; the label
			  // view comes from the row's holder at bind time.
			  statusText.setText("等待");
		  }
	  }
  }
}
