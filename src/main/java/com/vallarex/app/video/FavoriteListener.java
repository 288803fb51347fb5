package com.vallarex.app.video;

/**
 * ChannelSaveCallBack and ChannelIdSaveCallBack pass true only after the server answered "ok".
 */
public interface FavoriteListener {
    void onResult(boolean success);
}
