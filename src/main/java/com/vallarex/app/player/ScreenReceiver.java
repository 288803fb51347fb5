/*
 * Broadcast receiver that pauses the fragment's video view when the screen turns off and records
 * the screen state in screenOn.
 */
package com.vallarex.app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallarex.app.analytics.event.EventLogger;

class ScreenReceiver extends BroadcastReceiver {
    final PlayFragment  playFragment;
    boolean screenOn = true;


    ScreenReceiver(PlayFragment playFragment, PlayFragment playFragment1) {
        this.playFragment   = playFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no action makes getAction().equals throw; that and any failure in pause
        // are logged with a playFragment|ScreenReceiver| prefix rather than propagated.
        try {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                screenOn = false;
                playFragment.videoView.pause();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                screenOn = true;
            }
        } catch(Exception e) {
            EventLogger.logSearch("playFragment|ScreenReceiver|"+e.getLocalizedMessage());
        }
    }
}
