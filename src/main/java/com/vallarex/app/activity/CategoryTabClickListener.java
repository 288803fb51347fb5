package com.vallarex.app.activity;

import android.view.View;

/**
 * Reloads the categories from page 1.
 */
class CategoryTabClickListener implements View.OnClickListener {

  private final CategoryActivity activity;

  CategoryTabClickListener(CategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showLoading();
    activity.page = 1;
    activity.loadChannels();
  }
}
