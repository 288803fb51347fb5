/*
 * Opens a channel when its cover is tapped; both the grid and list adapters use it. It logs an
 * analytics event with the channel id first, then starts the channel video with the stored
 * context. The adapter is typed as BaseAdapter so either adapter can pass itself, and onClick
 * never reads it.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class ChannelListItemClickListener implements View.OnClickListener {
    final BaseAdapter adapter;
    final Channel channel;
    final Context context;
    ChannelListItemClickListener(BaseAdapter adapter, Channel channel, Context context){
        this.adapter=adapter;
        this.channel=channel;
        this.context=context;
    }
    @Override
    public void onClick(View view) {
        EventLogger.logEvent(15, 1, 31, this.channel.getCid(), null, null, null);
        ChannelNavigator.startChannelVideo(this.context, this.channel, 1);
    }
}
