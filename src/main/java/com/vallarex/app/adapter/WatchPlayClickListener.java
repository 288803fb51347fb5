/*
 * Starts playback from a watch-history row. It passes every history entry as a Video together with
 * the row index, so the player gets the whole list and the chosen start. Unlike the offline
 * listener, it checks no state, so any row can be played.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class WatchPlayClickListener implements View.OnClickListener {

    final WatchVideoAdapter adapter;

    final int position;

    final Context context;

    WatchPlayClickListener(WatchVideoAdapter watchVideoAdapter, int position, Context context) {
        super();
        this.adapter = watchVideoAdapter;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Video> videos = adapter.toVideos(adapter.watchList);
        // A history entry without a channel id gives a null channel here, logged without a channel.
        EventLogger.logEvent(12, 2, 32, videos.get(position).getChannel() == null ? null : videos.get(position).getChannel().getCid(), videos.get(position).getItemId(), null, null);
        // The context is the list's own, captured in getView, not the adapter's field.
        Intent intent = new Intent(context, PlayPageActivity.class);
        intent.putExtra("playType", AppEnum.PlayType.watch);
        intent.putExtra("position", position);
        intent.putExtra("playList", videos);
        intent.putExtra("referpage", "12.2");
        context.startActivity(intent);
    }
}
