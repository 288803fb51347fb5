/*
 * Handler subclass that holds the PlayFragment it was created for; the fragment builds one as
 * fragmentHandler.
 */
package com.vallarex.app.player;

import android.os.Handler;
import android.os.Message;

class PlayFragmentHandler extends Handler {
    final PlayFragment fragment;

    PlayFragmentHandler(PlayFragment playFragment) {
        fragment = playFragment;
    }

    @Override
    public void handleMessage(Message message) {
    }
}
