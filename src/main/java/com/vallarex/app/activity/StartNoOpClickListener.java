/*
 * Click handler for the start screen that performs no action when a view is clicked.
 */
package com.vallarex.app.activity;

import android.view.View;

class StartNoOpClickListener implements View.OnClickListener {

  private final StartActivity activity;

  StartNoOpClickListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
  }
}
