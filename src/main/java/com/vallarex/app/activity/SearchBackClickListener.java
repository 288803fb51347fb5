/*
 * Steps back through the search screen's page-state stack: state 0 exits, state 1 drops the result
 * fragment and state 2 drops the tip fragment. Each handled state is popped, so the next back
 * press sees the state below it.
 */
package com.vallarex.app.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

  private final SearchActivity activity;

  SearchBackClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.pageState.peek() != null
        && activity.pageState.peek() == 0) {
      activity.pageState.pop();
      activity.finish();
    } else if (activity.pageState.peek() != null
        && activity.pageState.peek() == 1) {
      // Leaving the results shows the suggestion list again with its history reloaded.
      activity.getSupportFragmentManager().beginTransaction().remove(activity.resultFragment)
          .commit();
      activity.suggestionFragment.loadHistory();
      activity.pageState.pop();
    } else if (activity.pageState.peek() != null
        && activity.pageState.peek() == 2) {
      activity.getSupportFragmentManager().beginTransaction().remove(activity.tipFragment)
          .commit();
      // State 2 can be pushed onto an empty stack by SearchTextWatcher, so the suggestion fragment
      // is checked before its history is reloaded.
      if (activity.suggestionFragment != null) {
        activity.suggestionFragment.loadHistory();
      }
      activity.pageState.pop();
    } else {
      // An empty stack, or a state other than 0 to 2, closes the screen without popping.
      activity.finish();
    }
  }
}
