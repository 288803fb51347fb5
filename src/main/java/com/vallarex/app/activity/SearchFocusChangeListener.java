/*
 * Keeps the clear icon in step with the search box's focus. The clearVisible flag follows focus;
 * on gaining focus the cursor shows and the icon appears only if there is text, and on losing
 * focus the icon is hidden.
 */
package com.vallarex.app.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchFocusChangeListener implements View.OnFocusChangeListener {

  private final SearchActivity activity;

  SearchFocusChangeListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    activity.clearVisible = hasFocus;
    if (hasFocus) {
      activity.searchEditText.setCursorVisible(true);
      // HIDE_IMPLICIT_ONLY hides the soft keyboard only when it was not shown explicitly.
      InputMethodManager imm = (InputMethodManager) activity
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(activity.getCurrentFocus()
          .getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
      activity.updateClearIcon(activity.searchEditText.length() > 0);
    } else {
      activity.updateClearIcon(false);
    }
  }
}
