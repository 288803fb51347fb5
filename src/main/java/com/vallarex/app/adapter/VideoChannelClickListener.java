/*
 * Handles a tap on a video's channel header. It logs a channel-click event when referPage is "2.2"
 * (first argument 2) or "10.2" (first argument 10), then opens that video's channel. Other pages
 * are not logged.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;

class VideoChannelClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final Integer channelId;
    final int position;
    final Context context;

    VideoChannelClickListener(VideoAdapter adapter,Integer channelId,int position,Context context){
        this.adapter = adapter;
        this.channelId = channelId;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if("2.2".equals(adapter.referPage)){
            // 统计点击频道
            EventLogger.logEvent(2, 3, 33, channelId, null, null, null);
        }else if("10.2".equals(adapter.referPage)){
            // 统计点击频道
            EventLogger.logEvent(10, 3, 33, channelId, null, null, null);
        }

        // The channel is read from videos when clicked; if the video has none, null is passed on.
        if (adapter.videos.get(position).getChannel() != null) {
            ChannelNavigator.startChannelVideo(context, adapter.videos.get(position).getChannel(), 1);
        } else {
            ChannelNavigator.startChannelVideo(context, null, 1);
        }
    }
}
