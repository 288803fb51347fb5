/*
 * Opens the category page for one row of ChannelVideoAdapter. The click is logged with the row's
 * category id, both as a number and as a "cateid=<id>" string, and then CategoryListActivity
 * starts with that Category as the "category" extra.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.CategoryListActivity;
import com.vallarex.app.analytics.event.EventLogger;

class CategoryClickListener implements android.view.View.OnClickListener {
    final ChannelVideoAdapter adapter;
    final Context context;
    final int position;

    CategoryClickListener(ChannelVideoAdapter adapter, int position, Context context) {
        this.adapter = adapter;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The row is read from the adapter's list at click time, so position must still index that
        // list then.
        EventLogger.logEvent(3, 5, 34, adapter.channelVideos.get(position).getCategory().getCategoryId(), null, (new StringBuilder()).append("cateid=").append(adapter.channelVideos.get(position).getCategory().getCategoryId()).toString(), null);
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra("category", adapter.channelVideos.get(position).getCategory());
        context.startActivity(intent);
    }
}
