/*
 * Toggles like for one channel slot in the list. Label text "喜欢" means not liked, so the click
 * subscribes and at once shows liked. Otherwise it unsubscribes and shows unliked. The UI changes
 * before the result arrives, and the callbacks put it back if the request fails. They also show
 * their messages through this listener's one toast.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallarex.app.video.OfflineHelper;
import com.vallarex.service.store.model.Channel;

import org.kymjs.aframe.database.KJDB;

class ChannelListLoveClickListener implements View.OnClickListener {
    final ChannelListAdapter adapter;
    final Context context;
    final TextView label;
    final Channel channel;
    final ImageView loveIcon;
    Toast toast;

    ChannelListLoveClickListener(ChannelListAdapter adapter, Context context, TextView label, Channel channel, ImageView loveIcon){
        this.adapter=adapter;
        this.context=context;
        this.label=label;
        this.channel=channel;
        this.loveIcon=loveIcon;
        // Made once with empty text; callbacks replace the text before showing it.
        this.toast=Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }
    @Override
    public void onClick(View view) {
        // Opens the database on each click and stores it on the adapter for the OfflineHelper call
        // below.
        this.adapter.db = KJDB.create(context);
        if("喜欢".equals(this.label.getText())) {
            OfflineHelper.subscribeChannel(this.adapter.db, this.channel, 1, new ChannelListLoveCallback(this));
            // Changes the label as well as the icon, so a second tap takes the other branch even
            // before the result arrives.
            this.adapter.showLovedState(this.context, this.loveIcon, this.label);
        } else {
            // Passes the channel's cid and type rather than the Channel itself.
            OfflineHelper.unsubscribeChannel(this.adapter.db, this.channel.getCid(), this.channel.getType(), 1, new ChannelListUnloveCallback(this));
            this.adapter.showUnloved(this.context, this.loveIcon, this.label);
        }

    }
}
