/*
 * Handles a tap on a row's offline area. When OfflineHelper allows the video, it logs a
 * channel-page event for types 1 and 2, queues the video, and shows the waiting label.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.OfflineHelper;

final class OfflineSaveClickListener implements View.OnClickListener {
    final ChannelRankingVideoAdapter adapter;
    final int position;
    final Context context;
    final TextView statusView;

    OfflineSaveClickListener(ChannelRankingVideoAdapter adapter, int position, Context context, TextView statusView){
           this.adapter = adapter;
            this.position = position;
            this.context = context;
            this.statusView = statusView;
    }
    @Override
    public void onClick(View v) {
        if (OfflineHelper.isAvailableToDownload(adapter.videos.get(position).getItemId())) {
            // Types other than 1 and 2 log nothing here, but they still queue the video.
            if (adapter.type == 1) {// 频道页离线缓存
                EventLogger.logEvent(8, 6, 8, adapter.videos.get(position).getChannel().getCid(), adapter.videos.get(position).getItemId(), null, null);
            } else if (adapter.type == 2) {
                //频道页板块离线缓存
                EventLogger.logEvent(7, 6, 8, adapter.videos.get(position).getChannel().getCid(), adapter.videos.get(position).getItemId(), null, null);
            }
            // statusView is the row's label captured at bind time, so changing it right away gives
            // feedback without waiting for a download update.
            OfflineHelper.addToOfflineQueue(context, adapter.videos.get(position), 1);
            statusView.setText("等待");
        }
    }
}
