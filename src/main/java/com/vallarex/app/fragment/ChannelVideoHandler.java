/*
 * Handler bound to ChannelVideoFragment; handleMessage ignores every message, and the fragment
 * uses it only to post delayed runnables.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class ChannelVideoHandler extends Handler {
    final ChannelVideoFragment owner;

    ChannelVideoHandler(ChannelVideoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
