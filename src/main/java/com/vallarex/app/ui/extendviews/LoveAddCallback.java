/*
 * Receives the result of a subscribe request from LoveClickListener. On failure it sets the icon
 * and subscribed flag back to unsubscribed, undoing the change made on click, and shows a
 * server-error toast.
 */
package com.vallarex.app.ui.extendviews;

import com.vallarex.app.video.FavoriteListener;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.general.R;

class LoveAddCallback implements FavoriteListener
{
	final LoveClickListener owner;
	
	LoveAddCallback(LoveClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onResult(boolean success)
	{
		if (!success)
		{
			owner.owner.loveImage.setImageResource(R.drawable.channel_love);
			owner.owner.subscribed = false;
			ToastUtil.getInstance(owner.owner.context).show("服务器错误，请稍后重试");
		}
	}
	
}
