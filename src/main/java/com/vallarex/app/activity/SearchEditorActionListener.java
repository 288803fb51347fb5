/*
 * Submits the search when the keyboard's search action is pressed. Returning false, even after a
 * submit, leaves the event unconsumed so the default editor handling still runs.
 */
package com.vallarex.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

  private final SearchActivity activity;

  SearchEditorActionListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      activity.submitSearch();
    }
    return false;
  }
}
