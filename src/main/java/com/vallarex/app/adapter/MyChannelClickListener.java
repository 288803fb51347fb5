/*
 * Opens a subscribed channel's page when its row is tapped outside edit mode, copying the
 * Subscribe fields into a new Channel and logging the channel id first.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

/**
 * 点击频道打开频道页面
 */
class MyChannelClickListener implements View.OnClickListener {
  final ChannelAdapter adapter;
  final int position;
  final Context context;

  MyChannelClickListener(ChannelAdapter adapter, int position, Context context) {
	this.adapter =adapter;
    this.position = position;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
	// 频道列表判断是否有编辑模式
      if (!adapter.editMode) {
    	  // The business id becomes the channel id; edit mode skips all of this, so row taps then
    	  // do nothing.
    	  Channel channel = new Channel();
    	  channel.setCid(adapter.subscribes.get(position).getBussinessId());
    	  channel.setCidName(adapter.subscribes.get(position).getName());
    	  channel.setImg(adapter.subscribes.get(position).getImg());
    	  channel.setMemo(adapter.subscribes.get(position).getMemo());
    	  channel.setType(adapter.subscribes.get(position).getType());
    	  // 点击某个频道
          EventLogger.logEvent(1, 1, 
        		  31, channel.getCid(), null, null, null);
    	  // Same navigator as ChannelOpenListener, but with a last argument of 0 instead of 1.
    	  ChannelNavigator.startChannelVideo(context, channel, 0);
      }
  }
}
