/*
 * Handles the reply for one channel's details on a PlayerListHeader. It copies the subscriber and
 * video counts into the header's channel and appends their formatted values to the two count
 * labels.
 */
package com.vallarex.app.ui.extendviews;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.NumberFormatUtils;
import com.vallarex.service.store.model.Channel;

class ChannelInfoCallback extends JsonResponseCallback {

    final PlayerListHeader owner;

    ChannelInfoCallback(PlayerListHeader owner) {
        this.owner = owner;
    }

    @Override
    public void handleResponse(String responseStr) {
        ResultModel result = ResultParser.parseResult(responseStr);
        // A null parse result or any code other than 200 leaves the header unchanged.
        if (result == null || result.getRespcode() != 200) {
            return;
        }
        String content = result.getJson();
        Channel channelResult = JsonUtils.parseObject(content,Channel.class);
        owner.channel.setSubscribeAll(channelResult.getSubscribeAll());
        owner.channel.setVidCount(channelResult.getVidCount());
        // The formatted count is appended to the label's current text, so that text acts as a
        // prefix.
        owner.loveNum.setText(owner.loveNum.getText().toString() + NumberFormatUtils.formatCount(channelResult.getSubscribeAll().intValue()));
        owner.videoNum.setText(owner.videoNum.getText().toString() + NumberFormatUtils.formatCount(channelResult.getVidCount().intValue()));
    }
}
