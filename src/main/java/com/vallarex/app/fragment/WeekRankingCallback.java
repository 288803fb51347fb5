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

/**
 * Fills the week ranking grid with 6 or 4 videos, or hides the whole block.
 */
class WeekRankingCallback extends JsonResponseCallback {
    private final HomeFragment homeFragment;

    WeekRankingCallback(HomeFragment homeFragment){
        this.homeFragment = homeFragment;
    }

    @Override
    public void handleResponse(String result) {
        try {

            ResultModel m = ResultParser.parseResult(result);
            if (m != null && m.getRespcode() == 200) {
                List<Video> vs = JsonUtils.parseList(m.getJson(),
                        Video.class);
                int inum = 0;
                homeFragment.weekRankingLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(homeFragment.getActivity())-16;
                // More than 5 videos shows 6 with a height of bar×4+30; 4 or 5 shows 4 with
                // bar×3+30; 3 or fewer hides the block.
                if(vs!=null && vs.size()>5){
                    inum = 6;
                    homeFragment.weekRankingGrid.getLayoutParams().height = ScreenUtils.getBottomBarHeight()*4+30;
                }else if(vs!=null && vs.size()>3){
                    homeFragment.weekRankingGrid.getLayoutParams().height = ScreenUtils.getBottomBarHeight()*3+30;
                    inum = 4;
                }
                // If vs is null, this throws, and the catch hides the block.
                if (vs.size() > 0 && inum>0) {
                    homeFragment.showChannelList(true);
                    ArrayList<Video> videos = new ArrayList<Video>();
                    for (int i = 0; i < inum; i++) {
                        videos.add(vs.get(i));
                    }
                    VideoGridAdapter ra = new VideoGridAdapter(homeFragment.getActivity(),videos);
                    homeFragment.weekRankingGrid.setAdapter(ra);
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
