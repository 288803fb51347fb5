package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.video.VideoPlayer;
import com.vallarex.service.store.model.Video;

/**
 * Plays the video at the activity's current position in the shared player.
 */
class VideoActionClickListener implements View.OnClickListener {

  private final PlayPageActivity activity;

  VideoActionClickListener(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    VideoPlayer
        .play(activity, (Video) activity.playList.get(activity.position), activity.player);
  }
}
