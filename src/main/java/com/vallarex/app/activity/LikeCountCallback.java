/*
 * Handles the server's like and dislike counts for the video at the play page's current position.
 * A displayed count is raised only when the server reports more than the loaded video holds, and
 * failures leave the counts as they are.
 */
package com.vallarex.app.activity;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.NumberFormatUtils;
import com.vallarex.service.store.model.Video;

import java.util.Map;

class LikeCountCallback extends JsonResponseCallback {

  private final PlayPageActivity activity;

  LikeCountCallback(PlayPageActivity activity) {
    this.activity = activity;
  }

  /**
   * Errors are dropped silently, so the counts set when the list loaded stay on screen.
   */
  @Override
  public void onFailure(Throwable t, int errorNo, String strMsg) {
  }

  @Override
  @SuppressWarnings("rawtypes")
  public void handleResponse(String response) {
    ResultModel rm = ResultParser.parseResult(response);
    if (rm != null && rm.getRespcode() == 200) {
      // The payload is read as a raw map whose "like" and "dislike" keys hold Integer values.
      Map likeCountData = JsonUtils.parseObject(rm.getJson(), Map.class);
      if (likeCountData != null) {
        // Only a larger server count replaces the text. For example, with a loaded like count of
        // 5, a server value of 7 shows 7, while 5 leaves the text alone, which also keeps the "1"
        // shown for the user's own vote on a zero count.
        if ((Integer) likeCountData.get("like") > activity.playList.get(activity.position)
            .getLike()) {
          activity.likeMessage.setText(NumberFormatUtils.formatCount((Integer) likeCountData.get("like")));
        }
        if ((Integer) likeCountData.get("dislike") > activity.playList.get(activity.position)
            .getDislike()) {
          activity.dislikeMessage.setText(
              NumberFormatUtils.formatCount((Integer) likeCountData.get("dislike")));
        }
      }
    }
  }
}
