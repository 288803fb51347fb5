/*
 * Fills ChannelListHeader's channel slots from the channel request's reply. A 200 result with a
 * non-empty list shows the header and fills slots in list order, capped at four. Any 200 result
 * sends message 100 to the header's handler, even when the list is empty. Any other result hides
 * the header.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Channel;

import java.util.List;

class ChannelResponseHandler extends JsonResponseCallback
{
	final ChannelListHeader owner;
	
	ChannelResponseHandler(ChannelListHeader owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleResponse(String response)
	{
		ResultModel rm = ResultParser.parseResult(response);
		if (rm != null && rm.getRespcode() == 200)
		{
			List<Channel> channels = JsonUtils.parseList(
					rm.getJson(), Channel.class);
			if (channels != null && channels.size() > 0)
			{
				
				owner.headerLayout.setVisibility(View.VISIBLE);
				// Both bounds matter: a list of two fills slots 0 and 1 and leaves 2 and 3
				// invisible, and a list of six stops at slot 3 because the arrays hold four.
				for (int i = 0; i < channels.size() && i < 4; i++)
				{
					if (channels.get(i).getImg() != null)
						ImageLoader.display(owner.channelImages[i],
								channels.get(i).getImg());
					owner.channelNames[i].setText(channels.get(i).getCidName());
					final Channel channel = channels.get(i);
					owner.channelLayouts[i]
							.setOnClickListener(new ChannelClickListener(this,channel));
					owner.channelLayouts[i].setVisibility(View.VISIBLE);
				}
				owner.findViewById(R.id.channel_layout).setVisibility(
						View.VISIBLE);
				owner.findViewById(R.id.recommendchannel_layout).setVisibility(
						View.VISIBLE);
			}
			owner.handler.sendEmptyMessage(100);
		} else
		{
			LogUtils.logInfo("test", "ggg");
			owner.headerLayout.setVisibility(View.GONE);
		}
	}
}
