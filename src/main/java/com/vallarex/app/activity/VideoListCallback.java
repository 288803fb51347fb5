/*
 * Receives loaded videos for the play page: the first batch creates the list adapter and later
 * batches are appended. On page 1 of a video flow or push it fills in the counts and the user's
 * stored vote for the current video, then sends message 1000 after 150 ms. Load results switch the
 * loading view to the list or to a reload view.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.adapter.VideoListAdapter;
import com.vallarex.app.framework.util.AppEnum.PlayType;
import com.vallarex.app.framework.util.NumberFormatUtils;
import com.vallarex.app.video.VideoListListener;
import com.vallarex.general.R;
import com.vallarex.service.store.db.UserVideoLike;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class VideoListCallback implements VideoListListener {

  private final PlayPageActivity activity;

  VideoListCallback(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVideosLoaded(ArrayList<Video> videos) {
    // A null adapter marks the first batch, so the incoming list itself becomes playList.
    if (activity.listAdapter == null) {
      activity.playList = videos;
      activity.listAdapter = new VideoListAdapter(activity, activity.playListView, activity.playList,
          activity.playType, activity.handler, activity.position);
      activity.playListView.setAdapter(activity.listAdapter);
    } else {
      // Later batches are added to the same list the adapter holds, and refresh then redraws it.
      activity.playList.addAll(videos);
      activity.listAdapter.refresh();
    }
    if (PlayType.videoflow == activity.playType
        || PlayType.push == activity.playType) {
      // Only the first page sets the vote views; page is advanced at the end of this method.
      if (activity.page == 1) {
        // playList.get(position) requires position to lie inside the first batch.
        if (activity.playList != null
            && activity.playList.get(activity.position) != null) {
          activity.likeMessage.setText(NumberFormatUtils
              .formatCount(activity.playList.get(activity.position)
                  .getLike()));
          activity.dislikeMessage.setText(NumberFormatUtils
              .formatCount(activity.playList.get(activity.position)
                  .getDislike()));
          UserVideoLike userVideoLike = activity.likeDao
              .findUserVideoLike(activity.userId, activity.playList.get(activity.position)
                  .getItemId());
          // A stored vote sets likeType, which stops LikeClickListener and DislikeClickListener
          // from voting again.
          if (userVideoLike != null) {
            activity.likeType = userVideoLike.getType();
            // type 1 is a like, type 0 a dislike
            if (userVideoLike.getType() == 1) {
              activity.likeImage.setImageResource(R.drawable.player_like_pressed);
              // A zero count is shown as "1" so the user's own vote shows; for example, a like
              // count of 0 with a stored like displays 1.
              if (activity.playList.get(activity.position).getLike() == 0) {
                activity.likeMessage.setText("1");
              }
            } else if (userVideoLike.getType() == 0) {
              activity.dislikeImage.setImageResource(R.drawable.player_dislike_pressed);
              if (activity.playList.get(activity.position).getDislike() == 0) {
                activity.dislikeMessage.setText("1");
              }
            }
          }
        }
        // Message 1000 goes to the play page's handler 150 ms later, after the counts above are
        // set.
        activity.handler.sendEmptyMessageDelayed(1000, 150);
      }
    }
    // Recommend lists keep their page number; any other type advances it, so page 1 becomes 2
    // after the first batch.
    if (activity.playType != PlayType.recommend) {
      ++activity.page;
    }
  }

  @Override
  public void onLoadResult(boolean result) {

    // Acts only while the loading layout is visible, so later results, such as from paging, leave
    // the views unchanged.
    if (activity.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
      activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);
      // On success the list and tabs show; on failure the reload layout shows in their place.
      activity.findViewById(R.id.reload_layout).setVisibility(
          result ? View.GONE : View.VISIBLE);
      activity.findViewById(R.id.play_list).setVisibility(
          result ? View.VISIBLE : View.GONE);
      activity.findViewById(R.id.playpage_tabs).setVisibility(
          result ? View.VISIBLE : View.GONE);
    }

  }

  @Override
  public void onLoadFinished() {

  }
}
