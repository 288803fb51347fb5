/*
 * Routes MyChannelFragment messages. Message 1000 reloads the subscription grid, and message 2000
 * reads the subscriptions again from the database and filters the channel grid again. Exceptions
 * are logged through EventLogger.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.service.store.db.Subscribe;

class MyChannelHandler extends Handler {

    final MyChannelFragment fragment;

    MyChannelHandler(MyChannelFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what == 1000) {
                this.fragment.loadSubscribes();
            } else if (msg.what == 2000) {
                // The subscription grid is not rebuilt here. Only the list used for filtering is
                // refreshed.
                this.fragment.subscribes = this.fragment.database.findAll(Subscribe.class, "createTime desc");
                this.fragment.bindChannelList();
            }
        } catch (Exception e) {
            EventLogger.logSearch("PlayActivity|Handler|" + e.getMessage());
        }
    }
}
