package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.video.ShareHelper;
import com.vallarex.service.store.model.Video;

/**
 * Shares the video at the activity's current position.
 */
class VideoActionClickListener implements View.OnClickListener {

  private final PlayPageActivity activity;

  VideoActionClickListener(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ShareHelper
        .shareVideo(activity, (Video) activity.playList.get(activity.position), activity.player);
  }
}
