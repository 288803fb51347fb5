package com.vallarex.app.activity;

import android.view.View;

/**
 * Back behaviour depends on page state: 0 closes the screen, 1 removes results, and 2 removes the
 * tip list. Both 1 and 2 then reset the state.
 */
class SearchBackClickListener implements View.OnClickListener {

  private final SearchActivity activity;

  SearchBackClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.pageState.getState() != null
        && (Integer) activity.pageState.getState() == 0) {
      activity.pageState.reset();
      activity.finish();
    } else if (activity.pageState.getState() != null
        && (Integer) activity.pageState.getState() == 1) {
      activity.getSupportFragmentManager().beginTransaction().remove(activity.resultFragment)
          .commit();
      activity.suggestionFragment.clearHistory();
      activity.pageState.reset();
    } else if (activity.pageState.getState() != null
        && (Integer) activity.pageState.getState() == 2) {
      activity.getSupportFragmentManager().beginTransaction().remove(activity.historyFragment)
          .commit();
      activity.suggestionFragment.clearHistory();
      activity.pageState.reset();
    } else {
      activity.finish();
    }
  }
}
