/*
 * Starts playback from a search result. It logs an event with the row's search-parameter string,
 * then opens PlayPageActivity with play type search, the tapped position, the adapter's keyword
 * and current page, and the adapter's full result list.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.AppEnum;

class SearchPlayListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final int position;
    final String searchKey;
    final Context context;

    SearchPlayListener(SearchResultAdapter adapterParam, int positionParam, String searchKeyParam, Context contextParam) {
        this.adapter = adapterParam;
        this.position = positionParam;
        this.searchKey = searchKeyParam;
        this.context = contextParam;
    }

    @Override
    public void onClick(View v) {
        EventLogger.logEvent(14, 2, 32, adapter.videos.get(position).getChannel().getCid(), adapter.videos.get(position).getItemId(), searchKey, null);
        Intent intent = new Intent(this.context, PlayPageActivity.class);
        intent.putExtra("playType", AppEnum.PlayType.search);
        intent.putExtra("position", this.position);
        intent.putExtra("referpage", "14.2");
        intent.putExtra("key", this.adapter.keyword);
        // The page is read from the adapter at tap time, so the value from the latest setPage call
        // is sent even if the row was bound earlier.
        intent.putExtra("page", this.adapter.page);
        intent.putExtra("playList", this.adapter.videos);
        this.context.startActivity(intent);
    }
}
