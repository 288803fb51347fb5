/*
 * Events a player host reports upward: playback started, page changed, player closed.
 */
package com.vallarex.app.player;

public interface PlayStateListener {
    void onPlayStart();
    void onPageChanged(int page);
    void onClose();
}
