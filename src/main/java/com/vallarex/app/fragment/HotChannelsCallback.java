/*
 * Fills the search screen's channel bar from the hot-channels response. On a 200 response code the
 * JSON is parsed into channels. If any come back, the bar is shown and up to four slots each get
 * an image, a name and a ChannelClickListener. Slots past the returned count are left as
 * initChannelViews set them, with their images invisible.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.service.store.model.Channel;

import java.util.ArrayList;

class HotChannelsCallback extends JsonResponseCallback {
    final SearchFragment fragment;

    HotChannelsCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String content) {
        ResultModel result = ResultParser.parseResult(content);
        if (result != null && result.getRespcode() == 200) {
            ArrayList<Channel> channels = (ArrayList<Channel>) JsonUtils.parseList(result.getJson(),Channel.class);
            if(channels!=null && channels.size()>0) {
                fragment.channelBar.setVisibility(View.VISIBLE);
                // The loop stops at whichever is smaller, the list size or the four view slots: a
                // fifth channel is ignored, and two channels leave slots 2 and 3 untouched.
                for(int i = 0 ; i < channels.size() && i < 4 ; i++ ){
                    // A slot's image becomes visible only when the channel has an image value, but
                    // its name is set either way.
                    if(channels.get(i).getImg()!=null) {
                        ImageLoader.display(fragment.channelImages[i],channels.get(i).getImg());
                        fragment.channelImages[i].setVisibility(View.VISIBLE);
                    }
                    fragment.channelNames[i].setText(channels.get(i).getCidName());
                    Channel channel = channels.get(i);

                    fragment.channelLayouts[i].setOnClickListener(new ChannelClickListener(this, channel));
                }
            }
        }
    }
}
