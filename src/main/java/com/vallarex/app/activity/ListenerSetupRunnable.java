/*
 * Work that creates the play page's download listener, stores it in the activity and registers it
 * with the download manager.
 */
package com.vallarex.app.activity;

class ListenerSetupRunnable implements Runnable {

  /**
   * Package-visible so DownloadChangeListener can reach the play page through this runnable.
   */
  final PlayPageActivity activity;

  ListenerSetupRunnable(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.downloadListener = new DownloadChangeListener(this);
    activity.downloadManager.setOnChangeListener(activity.downloadListener);
  }
}
