/*
 * Records a dislike on the play page, but only when the user has not voted yet and
 * OfflineHelper.canDownload allows it.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.video.OfflineHelper;

class DislikeClickListener implements View.OnClickListener {

  private final PlayPageActivity activity;

  DislikeClickListener(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // A likeType of -1 means no vote yet; storing 0 here blocks both this button and the like
    // button from then on.
    if (activity.likeType == -1 && OfflineHelper.canDownload(activity)) {
      activity.likeType = 0;
      activity.updateLikeState(false);
    }
  }
}
