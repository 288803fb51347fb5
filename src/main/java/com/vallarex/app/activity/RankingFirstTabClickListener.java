/*
 * Switches the ranking screen to its first tab: it marks that tab as selected, then moves the
 * pager to page 0.
 */
package com.vallarex.app.activity;

import android.view.View;

class RankingFirstTabClickListener implements View.OnClickListener {

  private final RankingActivity activity;

  RankingFirstTabClickListener(RankingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.selectTab(true);
    activity.pager.setCurrentItem(0);
  }
}
