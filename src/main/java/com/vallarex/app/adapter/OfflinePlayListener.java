/*
 * Starts playback of a saved video. On tap it converts the adapter's whole download list into
 * Videos, logs an event, and opens PlayPageActivity with play type saved, the tapped position, and
 * the full list as "playList"; the position indexes that list because toVideos keeps the order.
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

class OfflinePlayListener implements View.OnClickListener {
    final OfflineAdapter adapter;
    final int position;
    final Context context;

    OfflinePlayListener(OfflineAdapter adapterParam, int positionParam, Context contextParam) {
        this.adapter = adapterParam;
        this.position = positionParam;
        this.context = contextParam;
    }

    @Override
    public void onClick(View v) {
        // The conversion runs at tap time, so the list reflects the current contents of downloads.
        ArrayList<Video> videos = adapter.toVideos(adapter.downloads);
        // The channel may be null when the record has no channel id; it is then logged without one.
        EventLogger.logEvent(11, 2, 32, videos.get(this.position).getChannel() == null ? null : videos.get(this.position).getChannel().getCid(), videos.get(this.position).getItemId(), null, null);
        Intent intent = new Intent(this.context, PlayPageActivity.class);
        intent.putExtra("playType", AppEnum.PlayType.saved);
        intent.putExtra("position", this.position);
        intent.putExtra("playList", videos);
        intent.putExtra("referpage", "11.2");
        this.context.startActivity(intent);
    }
}
