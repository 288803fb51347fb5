package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class ChannelClickListener implements android.view.View.OnClickListener {
    final ChannelVideoAdapter adapter;
    final Channel channel;
    final Context context;

    ChannelClickListener(ChannelVideoAdapter channelvideoadapter, Channel channel1, Context context1) {
        adapter = channelvideoadapter;
        channel = channel1;
        context = context1;
    }

    @Override
    public void onClick(View v) {
        // Logs the click before opening the channel.
        EventLogger.logEvent(3, 1, 31, channel.getCid(), null, null, null);
        ChannelNavigator.startChannelVideo(context, channel, 1);
    }
}
