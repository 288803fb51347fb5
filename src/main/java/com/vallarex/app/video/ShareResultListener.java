/*
 * Reacts to the outcome of a share post and pauses and resumes the video player around it. onStart
 * pauses a visible player and records in paused whether it was playing. onComplete reports a
 * status-200 post through ShareHelper.reportVideoShare or shows a failure toast, then resumes the
 * player if paused is set.
 */
package com.vallarex.app.video;

import android.app.Activity;

import com.vallarex.app.player.PlayerContainer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

final class ShareResultListener implements SnsPostListener {
    final PlayerContainer player;
    final Activity activity;
    final String shareUrl;
    /**
     * False until onStart sees a visible, playing player; set only in onStart and not cleared in
     * onComplete.
     */
    boolean paused;

    ShareResultListener(PlayerContainer player, Activity activity, String shareUrl) {
        this.player = player;
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
        if(status == 200) {
            // media.name() gives the enum constant name, for example WEIXIN, which is sent as
            // shareName with the share url.
            ShareHelper.reportVideoShare(this.activity, media.name(), this.shareUrl);
        } else {
            ToastUtil toastUtil = ToastUtil.getInstance(this.activity);
            toastUtil.show("分享失败，请重新分享");
        }

        // Playback resumes after every completion, success or not, when onStart paused it.
        if(this.player != null && this.paused) {
            this.player.getPlayHelper().resumePlayer();
        }

    }

    public void onStart() {
        // Pauses only a visible player, and remembers whether it was playing.
        if(this.player != null && this.player.isShowing()) {
            // Read before pausing, because afterwards the video would no longer report playing.
            this.paused = this.player.getPlayHelper().getPlayFragment().getVideoView().isPlaying();
            this.player.getPlayHelper().pausePlayer();
        }

    }
}
