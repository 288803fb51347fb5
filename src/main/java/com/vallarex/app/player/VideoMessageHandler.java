/*
 * Runs the messages PlayFragment posts on this handler's looper. 101 hands local segment paths to
 * the video view, 103 returns orientation to the sensor unless playState is 0, and 102 shows an
 * address error toast.
 */
package com.vallarex.app.player;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.FileUtils;

import java.util.ArrayList;

class VideoMessageHandler extends Handler {
    final PlayFragment fragment;

    VideoMessageHandler(PlayFragment playFragment) {
        fragment = playFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // playState is read once, when the message is handled, and that value is used for the 103
        // check.
        int playstate = fragment.playState;
        if (message.what == 101) {
            final ArrayList<String> urlList = message.getData().getStringArrayList("online_url");
            // A missing or empty list shows an error and stops playback with externalControl true,
            // so the host layout is not expanded.
            if (urlList != null && urlList.size() > 0) {
                String videoUrl[] = new String[urlList.size()];
                int index = 0;
                for (String url : urlList) {
                    videoUrl[index] = url;
                    index++;
                }
                fragment.videoView.setVideoSegments(videoUrl, FileUtils.getVideoCachePath(VallarexApp.getInstance()));
            } else {
                Toast.makeText(VallarexApp.getInstance(), "视频地址有误，请重新点击播放", Toast.LENGTH_LONG).show();
                fragment.pausePlayback(true);
            }
        }else if (message.what == 103) {
            if (playstate != 0)
                fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (message.what == 102) {
            Toast.makeText(VallarexApp.getInstance(), "视频地址有误，请重新点击播放", Toast.LENGTH_LONG).show();
        }
    }
}
