package com.vallarex.app.video;

/**
 * SubscribeCallBack and UnsubscribeCallBack pass true only after the server answered "ok".
 */
public interface FavoriteListener {
    void onResult(boolean success);
}
