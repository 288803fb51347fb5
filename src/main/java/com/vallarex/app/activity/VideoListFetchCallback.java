/*
 * Handles the start screen's fetch of videos to download automatically. On a 200 response with a
 * non-empty list it stores today's date under "download" in the settings preferences, then queues
 * each video for offline download with type 0 and no context. On failure the error message is
 * shown as a long toast.
 */
package com.vallarex.app.activity;

import android.content.SharedPreferences;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.service.store.model.Video;

import java.util.Date;
import java.util.List;

import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;

class VideoListFetchCallback extends StringCallBack {

  private final StartActivity activity;

  VideoListFetchCallback(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable t, int errorNo, String strMsg) {
    super.onFailure(t, errorNo, strMsg);
    ViewInject.longToast(strMsg);
  }

  @Override
  public void onSuccess(String responseInfo) {
    ResultModel rm = ResultParser.parseResult(responseInfo);
    if (rm != null && rm.getRespcode() == 200) {
      List<Video> videos = JsonUtils.parseList(rm.getJson(), Video.class);
      // The date is written only when videos arrive, so an empty or failed response leaves the
      // stored value unchanged for StartMessageHandler's comparison with today.
      if (videos != null && videos.size() > 0) {
        SharedPreferences.Editor editor = activity.settingPrefs.edit();
        editor.putString("download", activity.dateFormat.format(new Date()));
        editor.commit();
        for (Video video : videos) {
          OfflineHelper.addToOfflineQueue(null, video, 0);
        }
      }
    }
  }
}
