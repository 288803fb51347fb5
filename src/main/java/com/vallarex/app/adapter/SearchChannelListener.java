/*
 * Opens the channel of a search result when its channel area is tapped. It logs the channel id
 * together with the row's search-parameter string, then calls ChannelNavigator with 1 as the last
 * argument, where the saved list passes 0.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;

class SearchChannelListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final int position;
    final String searchKey;

    final Context context;

    SearchChannelListener(SearchResultAdapter adapterParam, int positionParam, String searchKeyParam, Context contextParam) {
        this.adapter = adapterParam;
        this.position = positionParam;
        this.searchKey = searchKeyParam;
        this.context = contextParam;
    }

    @Override
    public void onClick(View v) {
        EventLogger.logEvent(14, 3, 33, adapter.videos.get(position).getChannel().getCid(), null, searchKey, null);
        ChannelNavigator.startChannelVideo(this.context, this.adapter.videos.get(this.position).getChannel(), 1);
    }
}
