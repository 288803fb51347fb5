/*
 * Opens the play page for a tapped row of ChannelRankingVideoAdapter. The adapter's type picks the
 * logged event and the referpage and playType extras. The position, the whole video list, the
 * channel, the type and the page are sent for every type.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.AppEnum;

final class VideoItemClickListener implements View.OnClickListener {
    final ChannelRankingVideoAdapter adapter;
    final Context context;
    final int position;

    VideoItemClickListener(ChannelRankingVideoAdapter adapter, Context context, int position){
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent play = new Intent(context, PlayPageActivity.class);

        // Types 1 and 2 use the adapter's own channel; types 3 and 4 first take the clicked
        // video's channel.
        if (adapter.type == 1) {
            EventLogger.logEvent(8, 2, 32, adapter.channel.getCid(), adapter.videos.get(position).getItemId(), null, null);
            play.putExtra("referpage", "8.2");
            play.putExtra("playType", AppEnum.PlayType.channel)  ;
        } else if (adapter.type == 2) {//频道页板块播放
            EventLogger.logEvent(7, 2, 32, adapter.channel.getCid(), adapter.videos.get(position).getItemId(), null, null);
            play.putExtra("referpage", "7.2");
            play.putExtra("playType", AppEnum.PlayType.channel);
        } else if (adapter.type == 3) {
            // Overwrites the adapter's shared channel field, so the "channel" extra below and any
            // later reader of adapter.channel see this video's channel.
            adapter.channel = adapter.videos.get(position).getChannel();
            EventLogger.logEvent(22, 2, 32, adapter.channel.getCid(), adapter.videos.get(position).getItemId(), null, null);
            // rankingType is 0 for type 3 and 1 for type 4; types 1 and 2 leave it unset.
            play.putExtra("rankingType", 0);
            play.putExtra("referpage", "22.2");
            play.putExtra("playType", AppEnum.PlayType.rankingList);
        } else if (adapter.type == 4) {
            adapter.channel = adapter.videos.get(position).getChannel();
            EventLogger.logEvent(23, 2, 32, adapter.channel.getCid(), adapter.videos.get(position).getItemId(), null, null);
            play.putExtra("rankingType", 1);
            play.putExtra("referpage", "23.2");
            play.putExtra("playType", AppEnum.PlayType.rankingList);
        }

        // For types outside 1 to 4, no event is logged and referpage and playType stay unset, but
        // these extras are still added and the activity still starts.
        play.putExtra("position", position  );
        play.putExtra("playList", adapter.videos );
        play.putExtra("channel", adapter.channel );
        play.putExtra("type", adapter.type );
        play.putExtra("page", adapter.page );

        context.startActivity(play );
    }
}
