/*
 * Starts FeedbackActivity on top of the play page when clicked; the play page itself is not
 * finished.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

  private final PlayPageActivity activity;

  FeedbackClickListener(PlayPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, FeedbackActivity.class);
    activity.startActivity(intent);
  }
}
