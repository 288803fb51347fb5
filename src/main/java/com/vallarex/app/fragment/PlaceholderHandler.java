/*
 * Keeps a reference to a CategoryChannelFragment that it never reads. Runnables posted to it still
 * run through the base Handler.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Attached to CategoryChannelFragment; it handles no messages.
 */
class PlaceholderHandler extends Handler {
    final CategoryChannelFragment owner;

    PlaceholderHandler(CategoryChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
