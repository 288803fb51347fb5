/*
 * Toggles whether a grid channel is liked. The state is read from the label text: "喜欢" means not
 * liked, so the click subscribes with FavoriteCallback; any other text unsubscribes with
 * UnfavoriteCallback and shows the unliked look right away. One empty toast is made per listener
 * for later reuse.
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

class ChannelGridLoveClickListener implements View.OnClickListener {
    final ChannelGridAdapter adapter;
    final Context context;
    final TextView label;
    final Channel channel;
    final ImageView loveIcon;
    final int position;
    Toast toast;

    ChannelGridLoveClickListener(ChannelGridAdapter adapter, Context context, TextView label, Channel channel, ImageView loveIcon, int position){
        this.adapter=adapter;
        this.context=context;
        this.label=label;
        this.channel=channel;
        this.loveIcon=loveIcon;
        this.position=position;
        // Built once, with empty text, so a callback can set its text and show it without creating
        // new toasts.
        this.toast=Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
    }
    @Override
    public void onClick(View view) {
        // Opens the database on each click and stores it on the adapter, which is where the
        // OfflineHelper calls get it.
        this.adapter.db = KJDB.create(context);
        if("喜欢".equals(this.label.getText())) {
            // Unlike the unsubscribe branch, this branch changes no icon or label before the
            // result arrives.
            OfflineHelper.subscribeChannel(this.adapter.db, this.channel, 1, new FavoriteCallback(this));
        } else {
            OfflineHelper.unsubscribeChannel(this.adapter.db, this.channel.getCid(), this.channel.getType(), 1, new UnfavoriteCallback(this));
            // Shown as soon as the request is made, without waiting for its result.
            this.adapter.showUnloved(this.context, this.loveIcon, this.label);
        }

    }
}
