/*
 * Opens the channel of a saved video when its channel area is tapped. It rebuilds the Channel from
 * the Offline record at the bound position, logs an event with the channel id, and calls
 * ChannelNavigator with 0 as the last argument.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class OfflineChannelListener implements View.OnClickListener {
    final OfflineAdapter adapter;
    final int position;
    final Context context;

    OfflineChannelListener(OfflineAdapter adapterParam, int positionParam, Context contextParam) {
        this.adapter = adapterParam;
        this.position = positionParam;
        this.context = contextParam;
    }

    @Override
    public void onClick(View v) {
        Channel channel = adapter.toChannel(adapter.downloads
                .get(position).getOffline());
        EventLogger.logEvent(11, 3, 33, channel.getCid(), null, null, null);
        ChannelNavigator.startChannelVideo(context, channel, 0);
    }
}
