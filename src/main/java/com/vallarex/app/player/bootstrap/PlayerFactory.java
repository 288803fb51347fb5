/*
 * Builds player containers and performs one-time player setup, which initializes Vitamio and then
 * starts an asynchronous log key refresh.
 */
package com.vallarex.app.player.bootstrap;

import android.app.Activity;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.video.VideoActions;
import com.vallarex.app.player.PlayStateListener;
import com.vallarex.app.player.PlayerContainer;

import io.vov.vitamio.Vitamio;

public class PlayerFactory{

    public static PlayerContainer createPlayer(Activity in_activity, PlayStateListener in_playStateListener, VideoActions in_actions){
        // The container is stopped with false and then given its listener before it is returned,
        // so callers get it in that state.
        PlayerContainer playContainer = new PlayerContainer(in_activity, in_actions);
        playContainer.stopPlay(false);
        playContainer.setListener(in_playStateListener);
        return playContainer;
    }

    /**
     * Vitamio must be initialized with the application context before the log key refresh task is
     * started.
     */
    public static void initPlayer(){
        Vitamio.initialize(VallarexApp.getInstance());
        refreshLogKey();
    }

    /**
     * 在后台线程执行启动检查
     */
    private static void refreshLogKey(){
        // Runs with no arguments, so doInBackground receives an empty array.
        new LogKeyRefreshTask().execute();
    }


}
