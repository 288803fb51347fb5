/*
 * Handles a tap on one category channel slot: it logs an event tagged with the channel id and the
 * owning view's category id, then opens that channel's videos.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class CategoryChannelClickListener implements View.OnClickListener {
    final CategoryChannelCallback owner;
    final Channel channel;

    CategoryChannelClickListener(CategoryChannelCallback owner,
                                 Channel channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        //点击推荐频道分类
        EventLogger.logEvent(10, 1, 31,
                channel.getCid(), null, "cateid=" + owner.owner.category.getCategoryId(), null);
        // The context is reached through the callback's owning CategoryChannelView.
        ChannelNavigator.startChannelVideo(owner.owner.context, channel, 1);
    }
}
