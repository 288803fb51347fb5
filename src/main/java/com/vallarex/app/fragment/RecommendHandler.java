/*
 * Handler with no message handling; RecommendFragment uses it only to post the delayed download
 * registration.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class RecommendHandler extends Handler {
    final RecommendFragment owner;

    RecommendHandler(RecommendFragment fragment) {
        owner = fragment;
    }

    public void handleMessage(Message message) {
    }
}
