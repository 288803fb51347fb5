/*
 * Forwards download progress and completion to the play page's list adapter so the matching row
 * can redraw; ListenerSetupRunnable creates this listener and registers it with the download
 * manager.
 */
package com.vallarex.app.activity;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.OnChangeListener;

class DownloadChangeListener implements OnChangeListener {

  private final ListenerSetupRunnable parent;

  DownloadChangeListener(ListenerSetupRunnable listenerSetupRunnable) {
    this.parent = listenerSetupRunnable;
  }

  @Override
  public void onChanged(DownloadInfo downloadInfo) {
    // Only downloads of type 1 are forwarded, and nothing is forwarded before the adapter exists.
    if (parent.activity.listAdapter != null
        && downloadInfo.getOffline().getDownloadType() == 1) {
      parent.activity.listAdapter.notifyDownload(downloadInfo);
    }
  }

  /**
   * Save events need no list update.
   */
  @Override
  public void onSave() {
  }

  @Override
  public void onFinish(DownloadInfo downloadInfo) {
    if (parent.activity.listAdapter != null
        && downloadInfo.getOffline().getDownloadType() == 1) {
      parent.activity.listAdapter.notifyDownload(downloadInfo);
    }
  }
}
