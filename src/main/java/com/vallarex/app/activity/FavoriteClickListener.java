/*
 * Toggles a channel's favorite state in ChannelVideoActivity. The icon and the loved flag flip at
 * once, before the subscribe or unsubscribe call reports back. FavoriteCallback and
 * UnfavoriteCallback undo the flip when the result is false.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;

import org.kymjs.aframe.database.KJDB;

class FavoriteClickListener implements View.OnClickListener {

    final ChannelVideoActivity activity;
    final KJDB db;

    FavoriteClickListener(ChannelVideoActivity activity,KJDB db){
        this.activity = activity;
        this.db = db;
    }

    @Override
    public void onClick(View v) {
        // The icon shows channel_unlove while loved is true and channel_love while it is false.
        if(activity.loved) {
            OfflineHelper.unsubscribeChannel(db, activity.channel.getCid(),activity.channel.getType(), 1, new UnfavoriteCallback(this));
            activity.loveImage.setImageResource(R.drawable.channel_love);
            activity.loved = false;
        }else{
            OfflineHelper.subscribeChannel(db,activity.channel,1, new FavoriteCallback(this));
            activity.loveImage.setImageResource(R.drawable.channel_unlove);
            activity.loved = true;
        }
    }
}
