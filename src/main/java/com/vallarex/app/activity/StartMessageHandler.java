/*
 * On message 1000, fetches the auto-download config only when the "islixian" setting is on (it
 * defaults to true) and the saved "download" value differs from today.
 */
package com.vallarex.app.activity;

import android.os.Handler;
import android.os.Message;

class StartMessageHandler extends Handler {

  private final StartActivity activity;

  StartMessageHandler(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1000) {
      if (activity.settingPrefs.getBoolean("islixian", true)) {
        String lastDownload = activity.settingPrefs.getString("download", "");
        // VideoListFetchCallback writes the "download" value after it queues a non-empty list of
        // videos.
        if (!activity.today.equals(lastDownload)) {
          activity.fetchAutoDownloadConfig();
        }
      }
    }
  }
}
