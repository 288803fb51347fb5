/*
 * Handles a tap on a video's offline button. Only when OfflineHelper reports the item can be
 * downloaded does it log the event for "2.2" or "10.2", queue the video, and set the label to
 * "等待"; otherwise the tap does nothing.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.OfflineHelper;

class VideoOfflineClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;
    final Integer channelId;
    final Context context;
    /**
     * The offline label bound with this row, updated directly on a successful click.
     */
    final TextView textView;

    VideoOfflineClickListener(VideoAdapter adapter,int position,Integer channelId,Context context,TextView textView){
        this.adapter = adapter;
        this.position = position;
        this.channelId = channelId;
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (OfflineHelper.isAvailableToDownload(adapter.videos.get(position)
                .getItemId())) {

            if("2.2".equals(adapter.referPage)){
                // 统计点击离线准备下载视频
                EventLogger.logEvent(2, 6, 8, channelId, adapter.videos.get(position).getItemId(), null, null);
            }else if("10.2".equals(adapter.referPage)){
                // 统计点击离线准备下载视频
                EventLogger.logEvent(10, 6, 8, channelId, adapter.videos.get(position).getItemId(), null, null);

            }
            OfflineHelper.addToOfflineQueue(context, adapter.videos.get(position), 1);
            // The label shows "等待" until the next bind replaces it based on isDownloadedOrActive.
            textView.setText("等待");
        }
    }
}
