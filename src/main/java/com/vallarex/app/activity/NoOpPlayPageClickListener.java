/*
 * Click handler for the play page that performs no action when a view is clicked.
 */
package com.vallarex.app.activity;

import android.view.View;

class NoOpPlayPageClickListener implements View.OnClickListener {

  private final PlayPageActivity activity;

  NoOpPlayPageClickListener(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
  }
}
