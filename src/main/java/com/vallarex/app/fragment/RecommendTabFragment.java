/*
 * Builds the recommendation tabs. On first view creation it requests the category list, and
 * CategoryListCallback fills titles and fragments and attaches them to the pager and the
 * PagerSlidingTabStrip. The view is cached, so later onCreateView calls reuse it without another
 * request.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.ui.tabstrip.PagerSlidingTabStrip;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.http.KJHttp;

public class RecommendTabFragment extends BaseFragment {
    private View rootView;
    PagerSlidingTabStrip tabStrip;
    ViewPager pager;
    /**
     * Shared with CategoryListCallback, which adds one RecommendFragment per tab in the same order
     * as titles.
     */
    ArrayList<RecommendFragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();


    private void initViews(View v) {
        this.pager = (ViewPager) v.findViewById(R.id.pager);
        this.tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        // The tab strip is as tall as the navigation bar height reported by ScreenUtils.
        this.tabStrip.getLayoutParams().height = ScreenUtils.getNavigationBarHeight();
        this.loadCategories();
    }

    private void loadCategories() {
        KJHttp http = new KJHttp();
        Map<String, String> params = new HashMap<>();
        // The parameter map is empty; the request is signed for the category-list method, and its
        // response goes to CategoryListCallback.
        http.urlPost("http://api.videoservice.example/vk_app_api/videoURI", ApiSigner.sign(params, "vk.app.categoryList", "1"), new CategoryListCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.recommend_new_fragment, null);
            this.initViews(rootView);
        }
        // The view is detached from any earlier parent before reuse, since a View can have only
        // one parent.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }

}
