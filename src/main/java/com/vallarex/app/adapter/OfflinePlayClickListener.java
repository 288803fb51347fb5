/*
 * Starts offline playback for one row, but only when its download state is finished or saved;
 * clicks in any other state do nothing. The whole adapter list is converted into Video objects and
 * sent with the row index, so the player gets the full list plus the chosen start.
 */
package com.vallarex.app.adapter;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class OfflinePlayClickListener implements View.OnClickListener {

    final OfflineVideoAdapter adapter;

    final int position;

    OfflinePlayClickListener(OfflineVideoAdapter offlineVideoAdapter, int position) {
        super();
        this.adapter = offlineVideoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 未下载完，不允许播放
        if (adapter.downloadList.get(position).state == DownloadInfo.STATE_FINISH || adapter.downloadList.get(position).state == DownloadInfo.STATE_SAVE) {
            // toVideos yields one Video per entry in list order, so position picks the same item
            // in videos as in downloadList.
            ArrayList<Video> videos = adapter.toVideos(adapter.downloadList);
            // An item without a channel id has a null channel from toChannel and is logged without
            // a channel.
            EventLogger.logEvent(4, 2, 32, videos.get(position).getChannel() == null ? null : videos.get(position).getChannel().getCid(), videos.get(position).getItemId(), null,
                    null);
            // The extras carry the offline play type, the row index, the converted list and the
            // refer page marker.
            Intent intent = new Intent(adapter.context, PlayPageActivity.class);
            intent.putExtra("playType", AppEnum.PlayType.offline);
            intent.putExtra("position", position);
            intent.putExtra("playList", videos);
            intent.putExtra("referpage", "4.2");
            adapter.context.startActivity(intent);
        }
    }
}
