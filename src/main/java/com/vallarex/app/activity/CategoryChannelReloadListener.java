/*
 * Click handler on the category screen that shows the loading state before restarting the channel
 * paging.
 */
package com.vallarex.app.activity;

import android.view.View;

/**
 * Reloads the category's channels from page 1.
 */
class CategoryChannelReloadListener implements View.OnClickListener {

  private final CategoryActivity activity;

  CategoryChannelReloadListener(CategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showLoading();
    // The page counter is reset before loadChannels runs, so that call sees page 1 rather than the
    // next page in sequence.
    activity.page = 1;
    activity.loadChannels();
  }
}
