/*
 * Queues a search result for offline download when its save area is tapped, but only if
 * OfflineHelper reports the item as available to download; otherwise the tap does nothing. On
 * success it logs an event, adds the video to the offline queue with 1 as the last argument, and
 * sets the row's status text to "等待" (waiting).
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.OfflineHelper;

class SearchSaveListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final int position;
    final String searchKey;
    final Context context;
    final TextView statusText;

    SearchSaveListener(SearchResultAdapter adapterParam, int positionParam, String searchKeyParam, Context contextParam, TextView statusTextParam) {
        this.adapter = adapterParam;
        this.position = positionParam;
        this.searchKey = searchKeyParam;
        this.context = contextParam;
        this.statusText = statusTextParam;
    }

    @Override
    public void onClick(View v) {
        if (OfflineHelper.isAvailableToDownload(this.adapter.videos.get(this.position).getItemId())) {
            EventLogger.logEvent(14, 6, 8, this.adapter.videos.get(this.position).getChannel().getCid(), this.adapter.videos.get(this.position).getItemId(), this.searchKey, null);
            OfflineHelper.addToOfflineQueue(this.context, this.adapter.videos.get(this.position), 1);
            this.statusText.setText("等待");
        }
    }
}
