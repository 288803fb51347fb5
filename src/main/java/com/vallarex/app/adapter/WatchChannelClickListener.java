/*
 * Opens the channel of a watch-history row: an analytics event with the entry's channel id is
 * logged, then ChannelNavigator starts with the Channel that WatchVideoAdapter.toChannel builds
 * from the Watch at the captured position.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;

class WatchChannelClickListener implements View.OnClickListener {

    final WatchVideoAdapter adapter;

    final int position;

    final Context context;

    WatchChannelClickListener(WatchVideoAdapter watchVideoAdapter, int position, Context context) {
        super();
        this.adapter = watchVideoAdapter;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        EventLogger.logEvent(12, 3, 33, adapter.watchList.get(position).getChannelId(), null, null, null);
        ChannelNavigator.startChannelVideo(context, adapter.toChannel(adapter.watchList.get(position)), 0);
    }
}
