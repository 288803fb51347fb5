/*
 * Opens the player for one video card. The click is logged with the video's channel id and item
 * id, and then PlayPageActivity starts with the home play type, page 1, the row's category id, the
 * clicked index, the row's whole video list and refer page "3.2".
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

class VideoClickListener implements android.view.View.OnClickListener {
    final ChannelVideoAdapter adapter;
    final ArrayList<Video> videos;
    final int position;
    final Context context;
    /**
     * position indexes videos, and itemPosition is the row in the adapter's channelVideos.
     */
    final int itemPosition;

    VideoClickListener(ChannelVideoAdapter adapter, ArrayList<Video> videos, int position, Context context, int itemPosition) {
        this.adapter = adapter;
        this.videos = videos;
        this.position = position;
        this.context = context;
        this.itemPosition = itemPosition;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent(3, 2, 32, videos.get(position).getChannel().getCid(), videos.get(position).getItemId(), null, null);
        Intent intent = new Intent(context, PlayPageActivity.class);
        intent.putExtra("playType", AppEnum.PlayType.home);
        intent.putExtra("page", 1);
        intent.putExtra("categoryId", adapter.channelVideos.get(itemPosition).getCategory().getCategoryId());
        intent.putExtra("position", position);
        // The ArrayList goes through the Serializable overload, so the Video objects must be
        // serializable for the intent to be delivered.
        intent.putExtra("playList", videos);
        intent.putExtra("referpage", "3.2");
        context.startActivity(intent);
    }
}
