/*
 * Handles the server reply for a category's channel list and fills the four channel slots of
 * CategoryChannelView with images, names and click listeners. A failed reply, an unparsed reply or
 * an empty list leaves the view untouched and sends no message.
 */
package com.vallarex.app.ui.extendviews;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.service.store.model.Channel;

import java.util.List;

class CategoryChannelCallback extends JsonResponseCallback {

    final CategoryChannelView owner;

    CategoryChannelCallback(CategoryChannelView owner) {
        this.owner = owner;
    }

    @Override
    public void handleResponse(String responseStr) {
        ResultModel result = ResultParser.parseResult(responseStr);
        // A null parse result or any response code other than 200 ends handling without touching
        // the view.
        if (result == null || result.getRespcode() != 200) {
            return;
        }
        String content = result.getJson();
        List<Channel> channels = JsonUtils.parseList(content, Channel.class);
        if (channels != null && channels.size() > 0) {
            // The view has exactly four slots, so at most four channels are shown; with two
            // channels, slots 2 and 3 keep whatever the layout gave them.
            for (int i = 0; i < channels.size() && i < 4; i++) {
                if (channels.get(i).getImg() != null) {
                    ImageLoader.display(owner.channelImages[i], channels.get(i).getImg());
                }
                owner.channelNames[i].setText(channels.get(i).getCidName());

                final Channel channel = channels.get(i);

                owner.channelLayouts[i]
                        .setOnClickListener(new CategoryChannelClickListener(
                                CategoryChannelCallback.this, channel));
            }
            owner.handler.sendEmptyMessage(100);
        }
    }
}
