/*
 * Opens RankingActivity when the week block's "more" area is tapped, passing the extra "type" as
 * 0, the same type value the week-ranking request sends; getActivity() must be non-null, so the
 * fragment has to be attached.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.RankingActivity;

class WeekRankingClickListener implements View.OnClickListener {
    private final HomeFragment homeFragment;

    WeekRankingClickListener(HomeFragment homeFragment){
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(homeFragment.getActivity(),RankingActivity.class);
        intent.putExtra("type",0);
        homeFragment.getActivity().startActivity(intent);
    }
}
