/*
 * Click handler on the play page; the share uses the activity as its context along with its
 * current player.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.video.ShareHelper;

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
    // position must be a valid index into playList, or the get call throws.
    ShareHelper
        .shareVideo(activity, activity.playList.get(activity.position), activity.player);
  }
}
