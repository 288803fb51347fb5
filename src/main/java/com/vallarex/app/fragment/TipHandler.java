/*
 * Handles messages posted to the tip list's handler. what 100 carries the chosen tip as obj, which
 * is searched with source "tip"; other codes are ignored.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class TipHandler extends Handler {
    final SearchTipFragment fragment;

    TipHandler(SearchTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                fragment.listener.search((String) msg.obj, "tip");
                break;
        }
    }
}
