/*
 * Handles a tap on the channel image in PlayerListHeader. It logs an analytics event with the
 * header's channel id, then opens that channel's videos via ChannelNavigator with the header's
 * context.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.video.ChannelNavigator;

class ChannelOpenClickListener implements View.OnClickListener
{
	final PlayerListHeader owner;
	
	ChannelOpenClickListener(PlayerListHeader owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		EventLogger.logEvent(9, 1,
				31, owner.channel.getCid(), null, null, null);
		ChannelNavigator.startChannelVideo(owner.context, owner.channel,1);
	}
}
