/*
 * Fills the week-ranking header grid in the same way as TodayRankingCallback but with smaller
 * cut-offs. A 200 result of 6 or more videos shows 6, and one of 4 or 5 shows 4. The grid height
 * is set to match the count, and the list is shown. Three or fewer videos, an exception or a
 * network failure make the week header INVISIBLE, which keeps its space.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.adapter.VideoGridAdapter;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.List;

class WeekRankingCallback extends JsonResponseCallback {
    private final HomeFragment homeFragment;

    WeekRankingCallback(HomeFragment homeFragment){
        this.homeFragment = homeFragment;
    }

    @Override
    public void handleResponse(String result) {
        try {

            ResultModel model = ResultParser.parseResult(result);
            // A null model or any other code changes nothing, leaving the header visible with an
            // empty grid.
            if (model != null && model.getRespcode() == 200) {
                List<Video> ranked = JsonUtils.parseList(model.getJson(),
                        Video.class);
                int shownCount = 0;
                homeFragment.weekRankingLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(homeFragment.getActivity())-16;
                // Example: 9 videos give shownCount 6 and a height of 4 bar heights plus 30; 5
                // give 4 and 3 bar heights plus 30; 3 or fewer leave shownCount at 0.
                if(ranked!=null && ranked.size()>5){
                    shownCount = 6;
                    homeFragment.weekRankingGrid.getLayoutParams().height = ScreenUtils.getBottomBarHeight()*4+30;
                }else if(ranked!=null && ranked.size()>3){
                    homeFragment.weekRankingGrid.getLayoutParams().height = ScreenUtils.getBottomBarHeight()*3+30;
                    shownCount = 4;
                }
                // If ranked is null, this throws, and the catch hides the block.
                if (ranked.size() > 0 && shownCount>0) {
                    homeFragment.showChannelList(true);
                    ArrayList<Video> videos = new ArrayList<Video>();
                    // Only the first shownCount entries are copied; the checks above guarantee
                    // that they exist.
                    for (int i = 0; i < shownCount; i++) {
                        videos.add(ranked.get(i));
                    }
                    VideoGridAdapter adapter = new VideoGridAdapter(homeFragment.getActivity(),videos);
                    homeFragment.weekRankingGrid.setAdapter(adapter);
                } else {
                    homeFragment.weekRankingView.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            homeFragment.weekRankingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        homeFragment.weekRankingView.setVisibility(View.INVISIBLE);
    }
}
