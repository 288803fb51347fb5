/*
 * When a channel image is tapped, logs an analytics event carrying the channel id, then starts
 * that channel's video screen through ChannelNavigator with the adapter's context.
 */
package com.vallarex.app.adapter;

import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class ChannelImageClickListener implements View.OnClickListener {
    final CategoryChannelAdapter adapter;
    final Channel channel;
    ChannelImageClickListener(CategoryChannelAdapter adapter, Channel channel){this.adapter=adapter;this.channel=channel;}
    public void onClick(View v) {
        EventLogger.logEvent(15, 1, 31, this.channel.getCid(), null, null, null);
        ChannelNavigator.startChannelVideo(this.adapter.context, this.channel, 1);
    }
}
