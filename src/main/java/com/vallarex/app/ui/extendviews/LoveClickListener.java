/*
 * Toggles the channel subscription shown in PlayerListHeader. The icon and subscribed flag change
 * at once, before OfflineHelper reports back, and the matching callback restores the old state if
 * the request fails.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;

import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;

class LoveClickListener implements View.OnClickListener
{
	final PlayerListHeader owner;
	LoveClickListener(PlayerListHeader owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		// The icon shown while subscribed is channel_unlove, the same as in bindChannel.
		if (owner.subscribed)
		{
			OfflineHelper.unsubscribeChannel(owner.db,
					owner.channel.getCid(), owner.channel.getType(), 1,
					new LoveRemoveCallback(this));
			owner.loveImage.setImageResource(R.drawable.channel_love);
			owner.subscribed = false;
		} else
		{
			OfflineHelper.subscribeChannel(owner.db, owner.channel,
					1, new LoveAddCallback(this));
			owner.loveImage.setImageResource(R.drawable.channel_unlove);
			owner.subscribed = true;
		}
	}
}
