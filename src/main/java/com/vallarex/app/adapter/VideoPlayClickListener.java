/*
 * Opens PlayPageActivity for the tapped video, logging a play event first when referPage is "2.2"
 * or "10.2". It passes the whole video list, the row position, the category, and the refer page,
 * so the play page can play within the list.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.AppEnum;

class VideoPlayClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final Integer channelId;
    final int position;
    final Context context;

    VideoPlayClickListener(VideoAdapter adapter,Integer channelId,int position,Context context){
        this.adapter = adapter;
        this.channelId = channelId;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if("2.2".equals(adapter.referPage)){
            // 统计点击视频播放
            EventLogger.logEvent(2, 2, 32, channelId, adapter.videos.get(position).getItemId(), null, null);
        }else if("10.2".equals(adapter.referPage)){
            // 统计点击视频播放
            EventLogger.logEvent(10, 2, 32, channelId, adapter.videos.get(position).getItemId(), null, null);
        }
        Intent intent = new Intent(context, PlayPageActivity.class);
        // 播放分类
        if(adapter.categoryId == null){
            intent.putExtra("playType", AppEnum.PlayType.recommend);
        }else{
            intent.putExtra("playType", AppEnum.PlayType.category);
            intent.putExtra("page",adapter.page);
        }
        // Index of the tapped video within playList.
        intent.putExtra("position",position);
        intent.putExtra("categoryId",adapter.categoryId);
        // The ArrayList goes in as a Serializable extra, so every Video in it must be serializable
        // at runtime.
        intent.putExtra("playList",adapter.videos);

        intent.putExtra("referpage",adapter.referPage);

        context.startActivity(intent);


    }
}
