package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Attached to ChannelFragment2; it handles no messages.
 */
class PlaceholderHandler extends Handler {
    final ChannelFragment2 owner;

    PlaceholderHandler(ChannelFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
