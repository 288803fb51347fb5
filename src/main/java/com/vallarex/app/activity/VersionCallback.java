package com.vallarex.app.activity;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.service.store.model.Version;

/**
 * Hands the server's version data to the update manager, which fetches a newer apk; the main
 * screen then offers it (UpdateManager.getPendingUpdate).
 */
class VersionCallback extends JsonResponseCallback {

  private final StartActivity activity;

  VersionCallback(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleResponse(String response) {
    ResultModel rm = ResultParser.parseResult(response);
    if (rm != null && rm.getRespcode() == 200) {
      Version version = JsonUtils.parseObject(rm.getJson(), Version.class);
      if (version != null) {
        activity.updateManager.checkUpdate(version);
      }
    }
  }
}
