/*
 * Opens the channel page for one offline row: the row's stored Offline record is turned into a
 * Channel by the adapter, an analytics event with its channel id is logged, then ChannelNavigator
 * starts the channel view.
 */
package com.vallarex.app.adapter;

import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class OfflineChannelClickListener implements View.OnClickListener {

    final OfflineVideoAdapter adapter;

    final int position;

    OfflineChannelClickListener(OfflineVideoAdapter offlineVideoAdapter, int position) {
        super();
        this.adapter = offlineVideoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Channel channel = adapter.toChannel(adapter.downloadList.get(position).getOffline());
        EventLogger.logEvent(4, 3, 33, channel.getCid(), null, null, null);
        ChannelNavigator.startChannelVideo(adapter.context, channel, 0);
    }
}
