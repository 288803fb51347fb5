/*
 * Drives search tips as the search text changes. Non-empty text, when the searching flag is not
 * set, shows a SearchTipFragment (state 2 on the page-state stack) or refreshes the one already
 * shown. Empty text or a flagged change removes it.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;

import com.vallarex.app.fragment.SearchTipFragment;
import com.vallarex.general.R;

class SearchTextWatcher implements TextWatcher {

  private final SearchActivity activity;

  SearchTextWatcher(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
      int count) {
    // The icon is updated only while clearVisible, which SearchFocusChangeListener sets from
    // focus, is true.
    if (activity.clearVisible) {
      activity.updateClearIcon(s.length() > 0);
    }
    String tip = activity.searchEditText.getText().toString();
    // Empty text, or a change made while activity.searching is set, removes a tip fragment on top
    // of the stack and pops its state.
    if (tip == null || tip.length() <= 0 || activity.searching) {
      if (activity.pageState.peek() != null
          && activity.pageState.peek() == 2) {
        activity.getSupportFragmentManager().beginTransaction()
            .remove(activity.tipFragment).commit();
        activity.pageState.pop();
      }
    } else {
      // When a tip fragment is already on top, it reloads tips for the new text instead of another
      // one being added.
      if (activity.pageState.peek() != null
          && activity.pageState.peek() == 2) {
        if (activity.tipFragment != null) {
          activity.tipFragment.loadTips(tip);
        }
      } else {
        // Otherwise a new tip fragment receives the text under the key "key" and is added to
        // search_frame on the back stack.
        Bundle mbundle = new Bundle();
        mbundle.putString("key", tip);
        activity.tipFragment = new SearchTipFragment();
        activity.tipFragment.setArguments(mbundle);
        FragmentTransaction ft = activity.getSupportFragmentManager()
            .beginTransaction();
        ft.addToBackStack(null);
        ft.add(R.id.search_frame, activity.tipFragment).commit();
        // The state moves to 2 here, also from an empty state (a search started from the intent
        // key), so a later change reuses this fragment.
        if (activity.pageState.peek() == null
            || activity.pageState.peek() != 2) {
          activity.pageState.push(2);
        }
      }
    }
    // The flag is cleared on every change, so it suppresses tips for a single text change only.
    activity.searching = false;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
