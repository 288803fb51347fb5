/*
 * Connects the play list's pull gestures to paging: loading more asks the play page for the next
 * page, and a pull-to-refresh does nothing.
 */
package com.vallarex.app.activity;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class PlayPageRefreshListener implements KJRefreshListener {

  private final PlayPageActivity activity;

  PlayPageRefreshListener(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void onLoadMore() {
    activity.loadData();
  }
}
