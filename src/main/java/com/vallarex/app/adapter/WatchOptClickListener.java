/*
 * Handles a click on a history row's cache control. When OfflineHelper reports the item available
 * to download, it logs an analytics event, queues that row's Video for offline download and sets
 * the status text to a waiting label; otherwise nothing happens.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.service.store.db.Watch;

class WatchOptClickListener implements View.OnClickListener {

    final WatchVideoAdapter adapter;

    final int position;

    final TextView statusView;

    final Context context;

    WatchOptClickListener(WatchVideoAdapter watchVideoAdapter, int position, Context context, TextView statusView) {
        super();
        this.adapter = watchVideoAdapter;
        this.position = position;
        this.context = context;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        if (OfflineHelper.isAvailableToDownload(adapter.watchList.get(position).getItemId())) {
            Watch watch = adapter.watchList.get(position);
            EventLogger.logEvent(12, 6, 8, watch.getChannelId(), watch.getItemId(), null, null);
            // The whole list is converted so the index matches the row, but only the Video at
            // position is queued.
            OfflineHelper.addToOfflineQueue(context, adapter.toVideos(adapter.watchList).get(position), 1);
            statusView.setText("等待");
        }
    }
}
