/*
 * Closes the ranking screen when its back control is clicked, by finishing the ranking activity.
 */
package com.vallarex.app.activity;

import android.view.View;

class RankingBackClickListener implements View.OnClickListener {

  private final RankingActivity activity;

  RankingBackClickListener(RankingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
