/*
 * Implements the player's video actions for the play page. Progress updates select a row in the
 * list adapter, while share, feedback and download go to their helpers or screens, and stop does
 * nothing.
 */
package com.vallarex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallarex.app.framework.video.VideoActions;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.app.video.ShareHelper;
import com.vallarex.service.store.model.Video;

class PlayPageActionListener implements VideoActions {

  private final PlayPageActivity activity;

  PlayPageActionListener(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void stop() {

  }

  @Override
  public void setProgress(int second) {
    // Forwards the value unchanged as the adapter's selected position, so the adapter must exist
    // before the player reports progress.
    activity.listAdapter.setSelectedPosition(second);
  }

  @Override
  public void share(Activity context, Video video) {
    // The context passed in and the play page's own player go to ShareHelper together.
    ShareHelper.shareVideo(context, video, activity.player);
  }

  @Override
  public void openFeedback(Context context) {
    context.startActivity(new Intent(context, FeedbackActivity.class));
  }

  @Override
  public void download(Context context, Video video, Integer downloadType) {
    // Adds the video to the offline download queue with the given download type.
    OfflineHelper.addToOfflineQueue(context, video, downloadType);
  }
}
