/*
 * Callbacks that ExtendVideoView fires after each matching playback call on its superclass.
 */
package com.vallarex.app.player.extend;

public interface VideoStatusListener {
    void onVideoUriSet();

    void onPause();

    void onStart();

    void onStop();
}
