/*
 * Moves from the start screen to the main screen through goToMain when its control is clicked.
 */
package com.vallarex.app.activity;

import android.view.View;

class StartRetryClickListener implements View.OnClickListener {

  private final StartActivity activity;

  StartRetryClickListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.goToMain();
  }
}
