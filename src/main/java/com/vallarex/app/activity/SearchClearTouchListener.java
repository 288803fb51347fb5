/*
 * Treats a finger lifted over the search box's right-hand drawable as a tap on a clear button and
 * empties the text. It always returns false, so the edit text still handles the touch normally.
 */
package com.vallarex.app.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchClearTouchListener implements View.OnTouchListener {

  private final SearchActivity activity;

  SearchClearTouchListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    if (event.getAction() == MotionEvent.ACTION_UP) {
      // Index 2 of getCompoundDrawables is the right drawable; without it there is no clear icon
      // to hit.
      if (activity.searchEditText.getCompoundDrawables()[2] == null) {
        return false;
      }
      // touch released over the right-hand clear icon
      if (event.getX() > activity.searchEditText.getWidth()
          - activity.searchEditText.getTotalPaddingRight()
          && event.getX() < activity.searchEditText.getWidth()
          - activity.searchEditText.getPaddingRight()) {
        // Example: a width of 400, a total right padding of 60 and a right padding of 10 give a
        // hit band where x lies strictly between 340 and 390.
        activity.searchEditText.setText("");
      }
    }
    return false;
  }
}
