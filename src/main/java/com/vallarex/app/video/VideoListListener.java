/*
 * Receives a video-list request's outcome from VideoListCallback: videos, success flag, and
 * completion.
 */
package com.vallarex.app.video;

import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

public interface VideoListListener {
    void onVideosLoaded(ArrayList<Video> videos);
    void onLoadResult(boolean success);
    void onLoadFinished();
}
