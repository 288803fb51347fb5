/*
 * Runs when the clear-cache dialog is confirmed: it deletes each downloaded item the download
 * manager lists, then resets the three cache readouts on the settings screen.
 */
package com.vallarex.app.activity;

import android.content.DialogInterface;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;

import java.util.ArrayList;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

  private final ClearCacheClickListener parent;

  ClearCacheConfirmListener(ClearCacheClickListener clearCacheClickListener) {
    this.parent = clearCacheClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ArrayList<DownloadInfo> downloaded = DownloadManager.getInstance().getDownloadedList();
    // A null list means there is nothing to delete; the readouts below are still reset.
    if (downloaded != null) {
      for (DownloadInfo d : downloaded) {
        DownloadManager.getInstance().deleteDownloaded(d);
      }
    }
    // The settings views are reached through the parent click listener's activity field.
    parent.activity.clearOfflineText.setText("0M");
    parent.activity.offlineMemoryText.setText("0");
    parent.activity.offlineNumText.setText("缓存播放0");
  }
}
