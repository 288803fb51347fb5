/*
 * Ties one SlipVideoLayout, its PlayController and a new PlayFragment together as a single handle
 * for playing, stopping, showing and hiding video. Construction finds the controller, schedules
 * the fragment into playview_layer and registers this helper as host of both. The owner then
 * supplies play parameters, a VideoActions callback and a PlayStateListener. Start and close
 * events go out through that listener, and hide and show switch both the layout and the fragment's
 * video view.
 */
package com.vallarex.app.player;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.framework.video.VideoActions;
import com.vallarex.app.player.extend.SlipVideoLayout;
import com.vallarex.service.store.model.Video;

import java.util.List;
import java.util.Map;

public class PlayHelper {
    private FragmentActivity     activity;
    private SlipVideoLayout videoLayout;
    private PlayFragment     playFragment;
    private PlayController  controller;
    private PlayerContainer container;
    /**
     * 播放参数
     */
    private Map<String,Object>  playParams;

    /**
     * The controller must be found before setupFragment runs, because setupFragment hands this
     * helper to it; if the layout holds no play_controller view, the lookup yields null and that
     * call throws NullPointerException.
     */
    public PlayHelper(SlipVideoLayout videoLayout, FragmentActivity activity, PlayerContainer container) {
        this.activity       = activity;
        this.videoLayout    = videoLayout;
        //播放控制器
        this.controller     = (PlayController)this.videoLayout.findViewById(ViewIds.play_controller);
        this.container      = container;
        this.setupFragment();
    }

    private void setupFragment() {
        playFragment =  (PlayFragment)Fragment.instantiate(activity, PlayFragment.class.getName());
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // commit only schedules the transaction, so the fragment is not attached yet when
        // setPlayerHost runs below; the host is handed to the instance directly.
        fragmentTransaction.replace(ViewIds.playview_layer,playFragment);
        fragmentTransaction.commit();
        playFragment.setPlayerHost(this);
        controller.setPlayHelper(this);
    }


    public PlayerContainer getContainer() {
        return container;
    }

    /**
     * 获取播放参数
     */
    public Object getPlayParam(String paramName) {
        // Before setPlayParams is called, every lookup returns null, the same result as an absent
        // key.
        if (playParams != null) {
            return playParams.get(paramName);
        } else {
            return null;
        }
    }

    public void notifyPageChanged(int page) {
        if (listener != null) {
            listener.onPageChanged(page);
        }
    }

    private VideoActions callback;
    private PlayStateListener   listener;
    private int index=0;
    public int   playPosition = 0;

    public void setCallback(VideoActions callback) {
        this.callback = callback;
    }

    public void setListener(PlayStateListener listener) {
        this.listener = listener;
    }

    public void playVideos(List<Video> videos, int pos) {
        try {
            // Starts the list at index pos with a third argument of 0. The listener hears
            // onPlayStart only if playList returns normally; any exception is logged with a
            // player| prefix and swallowed, so callers never see the failure.
            playFragment.playList(videos, pos, 0);
            if (this.listener != null) {
                this.listener.onPlayStart();
            }
        }catch(Exception e) {
            EventLogger.logSearch("player|"+e.getMessage());
        }
    }

    public void setPlayParams(Map<String,Object> params) {
        this.playParams = params;
    }

    public void stopPlay(boolean pause) {
        try {
            playFragment.pausePlayback(pause);
            // onClose fires only when pause is true; hide passes false, because PlayerContainer
            // answers onClose by calling hide again and true would recurse.
            if (this.listener != null && pause) {
                this.listener.onClose();
            }
        } catch (Exception e) {
            EventLogger.logSearch("stopPlayVideo|" + e.getMessage());
        }
    }

    public VideoActions getCallback() {
        return callback;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOffline() {
        // Both offline and saved count as offline. A missing playType gives null and so false; a
        // value that is not a PlayType makes the cast throw ClassCastException.
        AppEnum.PlayType playType = (AppEnum.PlayType)getPlayParam("playType");
        if (playType == AppEnum.PlayType.offline || playType == AppEnum.PlayType.saved) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isVisible() {
        if (this.videoLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void hide() {
        this.videoLayout.setVisibility(View.GONE);
        // Stopping playback and hiding the video view are skipped while the fragment or its video
        // view is null; the layout itself is hidden either way.
        if (this.playFragment != null && this.playFragment.getVideoView()!=null) {
            this.stopPlay(false);
            this.playFragment.getVideoView().setVisibility(View.GONE);
        }
    }

    public void show() {
        this.videoLayout.setVisibility(View.VISIBLE);
        if (this.playFragment != null && this.playFragment.getVideoView()!=null) {
            this.playFragment.getVideoView().setVisibility(View.VISIBLE);
        }
    }

    public SlipVideoLayout getVideoLayout() {
        return videoLayout;
    }

    public PlayFragment getPlayFragment() {
        return playFragment;
    }

    public void pausePlayer() {
        playFragment.onHide();
    }

    public void resumePlayer() {
        playFragment.onShow();
    }


    public int getPlayPosition() {
        return playPosition;
    }

    public int getIndex() {
        return index;
    }
}
