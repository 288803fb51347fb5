/*
 * Selects the second tab: it highlights the tab first, then moves the pager to page 1, the
 * category 0 list.
 */
package com.vallarex.app.fragment;

import android.view.View;

class RankingHistoryClickListener implements View.OnClickListener {
    final RankingFragment owner;

    RankingHistoryClickListener(RankingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.setTabSelected(false);
        owner.viewPager.setCurrentItem(1);
    }
}
