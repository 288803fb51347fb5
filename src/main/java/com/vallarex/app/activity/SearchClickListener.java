/*
 * Calls the search screen's submitSearch when clicked, the same call the keyboard's search action
 * makes.
 */
package com.vallarex.app.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

  private final SearchActivity activity;

  SearchClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.submitSearch();
  }
}
