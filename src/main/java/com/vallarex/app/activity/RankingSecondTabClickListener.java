/*
 * Counterpart of the first-tab listener: selectTab(false) marks the second tab, and the pager
 * moves to page 1.
 */
package com.vallarex.app.activity;

import android.view.View;

class RankingSecondTabClickListener implements View.OnClickListener {

  private final RankingActivity activity;

  RankingSecondTabClickListener(RankingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.selectTab(false);
    activity.pager.setCurrentItem(1);
  }
}
