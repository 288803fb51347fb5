/*
 * Toggles like for a channel in CategoryChannelAdapter. The label "喜欢" means not liked, so the
 * click subscribes and shows liked at once. Otherwise it unsubscribes and shows unliked, unless
 * the adapter's subscribes list holds exactly one entry. In that case it shows a bottom toast and
 * changes nothing. It uses the adapter's db and context and does not open a database itself.
 */
package com.vallarex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallarex.app.video.OfflineHelper;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.model.Channel;

class LoveClickListener implements View.OnClickListener {
    final CategoryChannelAdapter adapter;
    final TextView loveText;
    final Channel channel;
    final ImageView loveIcon;
    Toast toast;

    LoveClickListener(CategoryChannelAdapter adapter, TextView loveText, Channel channel, ImageView loveIcon){
        this.adapter=adapter;
        this.loveText=loveText;
        this.channel=channel;
        this.loveIcon=loveIcon;
        this.toast=Toast.makeText(adapter.context, "", Toast.LENGTH_SHORT);
    }
    @Override
    public void onClick(View view) {
        if("喜欢".equals(this.loveText.getText())) {
            // adapter.db must already be set, since this listener never creates it.
            OfflineHelper.subscribeChannel(this.adapter.db, this.channel, 1, new LoveCallback(this));
            this.adapter.showLoved(this.adapter.context, this.loveIcon, this.loveText);
        } else {
            // Checks only the list size, not whether this channel is the one left. Size 1 blocks
            // the click; null, 0, or 2 and more go ahead.
            if(this.adapter.subscribes != null && this.adapter.subscribes.size() == 1) {
                ToastUtil.getInstance(this.adapter.context).showBottom("至少保留一个喜欢的频道");
                return;
            }

            OfflineHelper.unsubscribeChannel(this.adapter.db, this.channel.getCid(), this.channel.getType(), 1, new UnloveCallback(this));
            this.adapter.showUnloved(this.adapter.context, this.loveIcon, this.loveText);
        }

    }
}
