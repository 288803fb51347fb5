/*
 * Opens a hot channel's video screen when its slot is tapped, after logging an analytics event
 * that carries the channel's id. HotChannelsCallback creates it, and it reaches the activity
 * through that callback's fragment.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class ChannelClickListener implements View.OnClickListener {
    final HotChannelsCallback callback;
    final Channel channel;

    ChannelClickListener(HotChannelsCallback callback, Channel channel) {
        this.callback = callback;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        EventLogger.logEvent(5, 1, 31, channel.getCid(), null, null, null);
        ChannelNavigator.startChannelVideo(callback.fragment.activity, channel, 1);
    }
}
