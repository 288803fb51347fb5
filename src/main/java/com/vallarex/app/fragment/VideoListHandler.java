/*
 * Handler with no message handling; VideoListFragment uses it only to post the delayed download
 * registration.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class VideoListHandler extends Handler {
    final VideoListFragment owner;

    VideoListHandler(VideoListFragment fragment) {
        owner = fragment;
    }

    public void handleMessage(Message message) {
    }
}
