/*
 * Works like DislikeClickListener for likes: it acts only while likeType is -1 and
 * OfflineHelper.canDownload allows it, then stores 1 and shows the liked state.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.video.OfflineHelper;

class LikeClickListener implements View.OnClickListener {

  private final PlayPageActivity activity;

  LikeClickListener(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.likeType == -1 && OfflineHelper.canDownload(activity)) {
      activity.likeType = 1;
      activity.updateLikeState(true);
    }
  }
}
