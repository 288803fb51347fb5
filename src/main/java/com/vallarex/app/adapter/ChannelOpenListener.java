/*
 * Opens the channel of the video at the stored position when the channel area of a
 * VideoListAdapter row is tapped, logging the channel id first.
 */
package com.vallarex.app.adapter;

import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;

/**
 * 点击视频首页频道或者播放列表窗口频道打开频道单击事件
 *
 */
class ChannelOpenListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	final int position;
	ChannelOpenListener(VideoListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
  	// 记录点击频道
	  EventLogger.logEvent(9, 1, 
			  31, adapter.videos.get(position).getChannel().getCid(), null, null, null);
	  // The list is read at tap time, so position must still index the same video.
	  ChannelNavigator.startChannelVideo(adapter.context, adapter.videos.get(position).getChannel(), 1);
  }
}
