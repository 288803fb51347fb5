/*
 * Pauses a visible player while the share board is shown and resumes it when the board closes.
 */
package com.vallarex.app.video;

import com.vallarex.app.player.PlayerContainer;
import com.umeng.socialize.controller.listener.SocializeListeners.UMShareBoardListener;

final class ShareBoardListener implements UMShareBoardListener {
    final PlayerContainer player;

    ShareBoardListener(PlayerContainer player) {
        this.player = player;
    }

    @Override
    public void onDismiss() {
        // Resumes whenever a player exists, even if onShow did not pause it because the player was
        // not showing.
        if(this.player != null) {
            this.player.getPlayHelper().resumePlayer();
        }
    }

    @Override
    public void onShow() {
        if(this.player != null && this.player.isShowing()) {
            this.player.getPlayHelper().pausePlayer();
        }
    }
}
