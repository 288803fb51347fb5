/*
 * Fills the today-ranking header grid from the ranking response, or hides the header. A parsed
 * result with code 200 is cut down to 8 or 6 videos, and the grid height is set to match. The
 * fragment is then told to show the list, and a VideoGridAdapter is attached. Five or fewer
 * videos, an exception or a network failure make the header INVISIBLE, which still keeps its space
 * in the list.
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

class TodayRankingCallback extends JsonResponseCallback {
    private final HomeFragment homeFragment;

    TodayRankingCallback(HomeFragment homeFragment){
        this.homeFragment = homeFragment;
    }
    @Override
    public void handleResponse(String result) {
        try {
            ResultModel model = ResultParser.parseResult(result);
            // A null model or any other code changes nothing, so the header stays visible with an
            // empty grid.
            if (model != null && model.getRespcode() == 200) {
                List<Video> ranked = JsonUtils.parseList(model.getJson(),
                        Video.class);
                homeFragment.todayRankingLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(homeFragment.getActivity())-16;
                int shownCount = 0;
                // Example: 10 videos give shownCount 8 and a grid height of 5 bar heights plus 30;
                // 7 videos give 6 and 4 bar heights plus 30; 5 or fewer leave shownCount at 0.
                if(ranked!=null && ranked.size()>7){
                    shownCount = 8;
                    homeFragment.todayRankingGrid.getLayoutParams().height = ScreenUtils.getBottomBarHeight()*5+30;
                }else if(ranked!=null && ranked.size()>5){
                    shownCount = 6;
                    homeFragment.todayRankingGrid.getLayoutParams().height = ScreenUtils.getBottomBarHeight()*4+30;
                }
                // If ranked is null, this throws, and the catch hides the block.
                if (ranked.size() > 0 && shownCount>0) {
                    homeFragment.showChannelList(true);
                    ArrayList<Video> videos = new ArrayList<Video>();
                    // Copies only the first shownCount entries; the size checks above guarantee
                    // that they exist.
                    for (int i = 0; i < shownCount; i++) {
                        videos.add(ranked.get(i));
                    }
                    VideoGridAdapter adapter = new VideoGridAdapter(homeFragment.getActivity(),videos);
                    homeFragment.todayRankingGrid.setAdapter(adapter);
                } else {
                    homeFragment.todayRankingView.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            homeFragment.todayRankingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        homeFragment.todayRankingView.setVisibility(View.INVISIBLE);
    }
}
