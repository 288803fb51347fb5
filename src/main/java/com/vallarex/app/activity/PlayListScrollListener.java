/*
 * Hides the play page's tab and feedback bars while the user drags the list downward, and shows
 * them again once the drag ends. It compares the first visible row with the one from the previous
 * callback to tell the scroll direction.
 */
package com.vallarex.app.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class PlayListScrollListener implements OnScrollListener {

  private final PlayPageActivity activity;
  /**
   * True only from a touch-scroll state to the next state change, so flings and programmatic
   * scrolls never hide the bars.
   */
  boolean userScrolling;
  /**
   * First visible row recorded during the previous drag callback; it starts at 0.
   */
  int scrollPosition;

  PlayListScrollListener(PlayPageActivity activity) {
    this.activity = activity;
    userScrolling = false;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    if (userScrolling) {
      // Example: moving from row 3 to row 5 hides the bars, while moving back to row 3 does not
      // show them again until the drag ends.
      if (firstVisibleItem > scrollPosition) {
        activity.tabsLayout.setVisibility(View.GONE);
        activity.feedbackLayout.setVisibility(View.GONE);
      }
      if (firstVisibleItem < scrollPosition) {
      }
      if (firstVisibleItem != scrollPosition) {
        scrollPosition = firstVisibleItem;
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
      userScrolling = true;
    } else {
      userScrolling = false;
      // Any other state, idle or fling, brings the bars back.
      activity.tabsLayout.setVisibility(View.VISIBLE);
      activity.feedbackLayout.setVisibility(View.VISIBLE);
    }
  }
}
