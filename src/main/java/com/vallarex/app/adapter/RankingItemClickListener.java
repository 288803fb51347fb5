/*
 * Opens the play page for a tapped ranking grid cell. It logs the tap with the clicked video's
 * channel id and item id, and passes the whole list along with the index.
 */
package com.vallarex.app.adapter;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.service.store.model.Channel;

final class RankingItemClickListener implements View.OnClickListener {
    final VideoGridAdapter adapter;

    final int position;

    RankingItemClickListener(VideoGridAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent play = new Intent(adapter.context, PlayPageActivity.class);
        // The channel comes from the clicked video, not from the adapter.
        Channel mChannel = adapter.videos.get(position).getChannel();
        EventLogger.logEvent(3, 2, 32, mChannel.getCid(), adapter.videos.get(position).getItemId() , null, null);
        play.putExtra("referpage", "3.2");
        play.putExtra("playType", AppEnum.PlayType.rankingList);
        play.putExtra("position", position);
        play.putExtra("playList", adapter.videos);
        play.putExtra("channel", mChannel);
        // Type, page and rankingType are fixed at 1 here, while VideoItemClickListener takes type
        // and page from its adapter.
        play.putExtra("type", 1);
        play.putExtra("page", 1);
        play.putExtra("rankingType",1);
        adapter.context.startActivity(play);

    }
}
