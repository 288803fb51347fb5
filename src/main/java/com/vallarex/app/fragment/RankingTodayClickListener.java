/*
 * Selects the first tab: it highlights the tab first, then moves the pager to page 0, the category
 * 1 list.
 */
package com.vallarex.app.fragment;

import android.view.View;

class RankingTodayClickListener implements View.OnClickListener {
    final RankingFragment owner;

    RankingTodayClickListener(RankingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.setTabSelected(true);
        owner.viewPager.setCurrentItem(0);
    }
}
