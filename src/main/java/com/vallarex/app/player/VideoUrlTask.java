/*
 * Resolves the current video's page URL to playable stream URLs on a background thread and reports
 * the outcome to the PlayFragment's message handler. A hit sends message 101 carrying the list
 * under online_url. A miss asks the fragment to retry with the next attempt number, and once the
 * attempt count reaches 3 the task logs the failure, stops playback and sends message 102.
 */
package com.vallarex.app.player;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.parser.VkParser;

import java.util.ArrayList;

class VideoUrlTask extends AsyncTask<Integer, Void, String> {

    final PlayFragment       playFragment;
    final int attempt;

    VideoUrlTask(PlayFragment playFragment, int attempt) {
        this.playFragment   = playFragment;
        this.attempt        = attempt;
    }

    protected String loadVideo(Integer... params) {

        String reqUrl           = playFragment.currentVideo.getHtml();
        VkParser vkParser       = VkParser.getInstance();
        // The suffix passed to the parser is derived from the video's length in seconds, and the
        // second argument is 0.
        ArrayList<String> urls  = (ArrayList<String>) vkParser.getVideoUrls(reqUrl, 0, VallarexApp.getVideoSuffix(playFragment.currentVideo.getSeconds()));
        Message message;

        if (urls != null && urls.size()>0) {
            //获取到播放地址
            message = new Message();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("online_url", urls);
            message.setData(bundle);
            message.what = 101;
            playFragment.messageHandler.sendMessage(message);
        } else {
            //获取失败，那么重新换一种播放方式
            if (attempt < 3) {
                // Hands playFromSource attempt + 1: a failure at attempt 1 passes 2 and a failure
                // at attempt 2 passes 3, while a failure at attempt 3 or more takes the error
                // branch instead.
                playFragment.playFromSource(attempt + 1, null);
            } else {
                String param        = null;
                if (playFragment.playerHost.isOffline()) {
                    param   = "oftype=" + playFragment.currentVideo.getOfType();
                }
                String referpage    = (String)playFragment.playerHost.getPlayParam("referpage");
                // cid stays 0 when the video has no channel or the channel has no cid; oftype is
                // added to the logged parameters only for offline or saved playback.
                Integer cid     = 0;
                if (playFragment.currentVideo.getChannel() != null && playFragment.currentVideo.getChannel().getCid() != null) {
                    cid     = playFragment.currentVideo.getChannel().getCid();
                }
                //记录解析失败
                EventLogger.logVideoError(playFragment.sessionId, cid.intValue(), playFragment.currentVideo.getItemId().intValue(), referpage, param);
                playFragment.playerHost.stopPlay(false);
                message = new Message();
                message.what    = 102;
                playFragment.messageHandler.sendMessage(message);
            }

        }

        // The returned string is always empty; results travel only through messageHandler.
        return "";
    }

    @Override
    protected String doInBackground(Integer... params) {
        return this.loadVideo(params);
    }
}
