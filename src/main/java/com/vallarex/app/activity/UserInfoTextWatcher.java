package com.vallarex.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the save button while the typed nickname differs from the saved one, and hides it when the
 * text is back to the saved name.
 */
class UserInfoTextWatcher implements TextWatcher {

  private final UserInfoActivity activity;

  UserInfoTextWatcher(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // This is an exact, case-sensitive match. If the saved username is null, any text counts as a
    // change.
    boolean changed = !s.toString().equals(activity.user.getUsername());
    // INVISIBLE keeps the button's space, so the row does not shift.
    activity.okImage.setVisibility(changed ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
