/*
 * Installs the player views into an activity's content view once and owns the PlayHelper that
 * drives them, relaying its start, page and close events to an optional outer listener. A caller
 * constructs it with a FragmentActivity and may set a listener. It then calls playVideos to set
 * parameters, show the layout and start the list, and stopPlay to pause or stop.
 */
package com.vallarex.app.player;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.framework.video.VideoActions;
import com.vallarex.app.player.extend.SlipVideoLayout;
import com.vallarex.service.store.model.Video;

import java.util.List;
import java.util.Map;

public class PlayerContainer implements PlayStateListener {

    private int state = 0;
    private Activity activity;
    private ViewGroup rootView;
    private View wrapperView;
    private SlipVideoLayout videoLayout;
    private PlayHelper      playHelper;
    private PlayStateListener   listener;

    public PlayerContainer(Activity activity, VideoActions callback) {
        this.activity   = activity;
        rootView        = (ViewGroup)activity.getWindow().findViewById(android.R.id.content);
        // Finding play_controller means a wrapper is already in the content view, so a second
        // container for the same activity reuses it instead of inflating another copy;
        // v_slip_video_layout is then found in whichever wrapper is present.
        if (rootView.findViewById(ViewIds.play_controller)==null) {
            //播放视图
            wrapperView = LayoutInflater.from(activity).inflate(LayoutIds.player_wrapper, null);
            rootView.addView(wrapperView);
        }
        videoLayout = (SlipVideoLayout)rootView.findViewById(ViewIds.v_slip_video_layout);
        // The cast requires a FragmentActivity; any other Activity makes construction throw
        // ClassCastException.
        playHelper      = new PlayHelper(videoLayout, (FragmentActivity)activity, this);
        playHelper.hide();
        videoLayout.setVisibility(View.GONE);
        //回调设置
        playHelper.setCallback(callback);
        playHelper.setListener(this);
    }

    @Override
    public void onPlayStart() {
        if (listener != null) {
            listener.onPlayStart();
        }
    }

    @Override
    public void onPageChanged(int page) {
        if (listener != null) {
            listener.onPageChanged(page);
        }
    }

    public void setListener(PlayStateListener listener) {
        this.listener = listener;
    }

    public void playVideos(List<Video> videos, int index, Map<String,Object> params) {
        playHelper.setPlayParams(params);
        videoLayout.setPlayFragment(playHelper.getPlayFragment());
        playHelper.show();
        playHelper.playVideos(videos, index);
    }

    public void stopPlay(boolean isPause) {
        // setSlideEnabled receives the same flag, so sliding is turned on exactly when stopping
        // with isPause true, which is also the only case in which the helper reports onClose back
        // here.
        videoLayout.setSlideEnabled(isPause);
        playHelper.stopPlay(isPause);
    }

    @Override
    public void onClose() {
        // Without an outer listener, closing finishes the activity; the helper hides the player
        // afterwards in both cases.
        if (listener != null) {
            listener.onClose();
        } else {
            if (activity instanceof FragmentActivity) {
                activity.finish();
            }
        }
        if(playHelper != null){
            playHelper.hide();
        }
    }

    public PlayHelper getPlayHelper() {
        return playHelper;
    }

    public boolean isShowing() {
        if (playHelper.getPlayFragment().isCompleted() || !playHelper.isVisible()) {
            return false;
        } else {
            return true;
        }
    }
}
