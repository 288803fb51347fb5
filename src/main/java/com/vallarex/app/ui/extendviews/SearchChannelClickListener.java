/*
 * Handles a tap on one channel found by search: it logs the event with the channel id and the
 * parameter string prepared by SearchChannelCallback, then opens that channel's videos.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class SearchChannelClickListener implements View.OnClickListener {
    final SearchChannelCallback owner;
    final Channel channel;
    final String clickParams;

    SearchChannelClickListener(SearchChannelCallback owner,
                               Channel channel, String clickParams) {
        this.owner = owner;
        this.channel = channel;
        this.clickParams = clickParams;
    }

    @Override
    public void onClick(View v) {
        //搜索-->
        EventLogger.logEvent(14, 1, 31, channel.getCid(),
                null,clickParams,null);
        // The context comes from the SearchChannelView that owns the callback.
        ChannelNavigator.startChannelVideo(owner.owner.context, channel, 1);
    }
}
