package com.vallarex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallarex.app.framework.video.VideoActions;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.app.video.ShareHelper;
import com.vallarex.service.store.model.Video;

/**
 * Connects the play page to the VideoActions callbacks.
 */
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
    // The argument is passed on as the adapter's selected list position.
    activity.listAdapter.setSelectedPosition(second);
  }

  @Override
  public void play(Activity context, Video video) {
    ShareHelper.shareVideo(context, video, activity.player);
  }

  @Override
  public void init(Context context) {
    // init opens the feedback screen.
    context.startActivity(new Intent(context, FeedbackActivity.class));
  }

  @Override
  public void playAt(Context context, Video video, Integer position) {
    // Adds the video to the offline download queue at the given position.
    OfflineHelper.addToOfflineQueue(context, video, position);
  }
}
