/*
 * Opens ChannelVideoActivity for a channel, passing it under the "channel" extra and the type
 * under "type"; the activity must read those same keys.
 */
package com.vallarex.app.video;

import android.content.Context;
import android.content.Intent;

import com.vallarex.app.activity.ChannelVideoActivity;
import com.vallarex.service.store.model.Channel;

public class ChannelNavigator {
    public static void startChannelVideo(Context context, Channel channel, int type) {
        Intent intent = new Intent(context, ChannelVideoActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
