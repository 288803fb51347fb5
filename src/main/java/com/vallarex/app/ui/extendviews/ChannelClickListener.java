/*
 * Handles a tap on one of the four channel slots in ChannelListHeader. It logs an analytics event
 * carrying the channel id, then opens that channel's videos through ChannelNavigator using the
 * header's context.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;
import com.vallarex.service.store.model.Channel;

class ChannelClickListener implements View.OnClickListener
{
	final ChannelResponseHandler owner;
	
	final Channel channel;
	
	ChannelClickListener(ChannelResponseHandler owner,Channel channel)
	{
		this.owner = owner;
		this.channel = channel;
	}
	@Override
	public void onClick(View v)
	{
		EventLogger.logEvent(2, 1,
				31, channel.getCid(), null, null, null);
		ChannelNavigator.startChannelVideo(owner.owner.context,channel,1);
	}
}
