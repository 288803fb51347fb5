/*
 * Parses the reply to ChannelListHeader's advert request. A 200 result with a parsable Advert
 * hides the channel block and shows the banner. The banner image is sized to screen width by a
 * quarter of it, e.g. 1080 by 270. A click listener is attached and message 100 goes to the
 * header's handler. Any other outcome calls bindViews, so the channel list loads instead.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;
import android.widget.RelativeLayout;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Advert;

class AdvertResponseHandler extends JsonResponseCallback {
	final ChannelListHeader owner;

	AdvertResponseHandler(ChannelListHeader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleResponse(String response) {
		ResultModel rm = ResultParser.parseResult(response);
		if (rm != null && rm.getRespcode() == 200) {
			Advert advert = JsonUtils.parseObject(rm.getJson(), Advert.class);
			if (advert != null) {
				// The advert takes the channel row's place, so on this path bindViews and the
				// channel request never run.
				owner.findViewById(R.id.channel_layout).setVisibility(View.GONE);
				RelativeLayout advert_layout = (RelativeLayout) owner
						.findViewById(R.id.advert_layout);
				advert_layout.setVisibility(View.VISIBLE);
				FilletImageView advert_image = (FilletImageView) owner
						.findViewById(R.id.advert_image);
				ImageLoader.displaySized(advert_image, advert.getImgUrl(),
						ScreenUtils.screenWidth, ScreenUtils.screenWidth / 4);
				advert_layout.setOnClickListener(new AdvertClickListener(this,advert));
				owner.handler.sendEmptyMessage(100);
			} else
				owner.bindViews();
		} else
			owner.bindViews();
	}
}
