/*
 * Handles a click on one channel cell by logging an event with the channel's id and then handing
 * the context and channel to ChannelNavigator.startChannelVideo with 1.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class ChannelClickListener implements android.view.View.OnClickListener {
    final ChannelVideoAdapter adapter;
    /**
     * The channel is captured when the row is bound, unlike the adapter list lookups that the
     * other listeners make at click time.
     */
    final Channel channel;
    final Context context;

    ChannelClickListener(ChannelVideoAdapter adapter, Channel channel, Context context) {
        this.adapter = adapter;
        this.channel = channel;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        EventLogger.logEvent(3, 1, 31, channel.getCid(), null, null, null);
        ChannelNavigator.startChannelVideo(context, channel, 1);
    }
}
