/*
 * Fills a channel page's subscriber and video counts from a server response: the JSON result is
 * parsed, and only a 200 response code leads to a Channel being read and its two totals written to
 * the labels.
 */
package com.vallarex.app.activity;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.service.store.model.Channel;

/**
 * 订阅频道数据加载回调
 * 
 */
class ChannelInfoCallback extends JsonResponseCallback {
	final ChannelVideoActivity activity;

	ChannelInfoCallback(ChannelVideoActivity channelVideoActivity) {
		this.activity = channelVideoActivity;
	}

	@Override
	public void handleResponse(String response) {
		ResultModel resultModel = ResultParser.parseResult(response);
		if (resultModel != null && resultModel.getRespcode() == 200) {
			Channel channel = JsonUtils.parseObject(resultModel.getJson(),
					Channel.class);
			// Appends rather than replaces, so the label's existing text acts as a prefix; a
			// second successful response would append again.
			activity.loveNum.setText(activity.loveNum.getText().toString() + channel.getSubscribeAll());
			activity.videoNum.setText(activity.videoNum.getText().toString() + channel.getVidCount());
		}
	}
}
