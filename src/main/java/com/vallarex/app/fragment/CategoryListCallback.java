/*
 * Handles the response to RecommendTabFragment's category-list request. It fills the owner's
 * titles and fragments lists and then wires them to its pager and tab strip. Both lists grow in
 * step, so the title at each index names the RecommendFragment at the same index. A fixed first
 * tab leads the list in both outcomes, and on failure it is the only tab.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.adapter.TabPagerAdapter;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.service.store.model.Category;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CategoryListCallback extends JsonResponseCallback {
    final RecommendTabFragment owner;

    CategoryListCallback(RecommendTabFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleResponse(String json) {
        ResultModel result = ResultParser.parseResult(json);
        // Only a parsed result with respcode 200 builds tabs; any other response returns without
        // touching the pager.
        if (result != null && result.getRespcode() == 200) {
            owner.titles.add("喜欢");
            Map<String, Object> params = new HashMap<>();
            // A null cateId makes this first tab load without a channel filter, because
            // RecommendFragment skips null, "0", "" and "null".
            params.put("cateId", null);
            RecommendFragment recommendFragment = new RecommendFragment();
            recommendFragment.setParams(params);
            owner.fragments.add(recommendFragment);
            List<Category> categories = JsonUtils.parseList(result.getJson(), Category.class);
            if (categories != null && categories.size() > 0) {
                for (int i = 0; i < categories.size(); i++) {
                    Map<String, Object> categoryParams = new HashMap<>();
                    // Concatenation turns the id into text. A null id would become "null", which
                    // RecommendFragment treats as no channel.
                    categoryParams.put("cateId", "" + categories.get(i).getCategoryId());
                    RecommendFragment categoryFragment = new RecommendFragment();
                    categoryFragment.setParams(categoryParams);
                    owner.fragments.add(categoryFragment);
                    owner.titles.add(categories.get(i).getCategoryName());
                }
            }
            // The pager gets its adapter only once both lists are complete. The tab strip then
            // binds to the pager, and the first tab is selected.
            owner.pager.setAdapter(new TabPagerAdapter(owner.getChildFragmentManager(), owner.titles, owner.fragments));
            owner.tabStrip.setViewPager(owner.pager);
            owner.pager.setCurrentItem(0);
        }

    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        owner.titles.add("喜欢");
        Map<String, Object> params = new HashMap<>();
        // Here the fixed tab gets "0" rather than null; RecommendFragment treats both as no
        // channel filter.
        params.put("cateId", "0");
        RecommendFragment recommendFragment = new RecommendFragment();
        recommendFragment.setParams(params);
        owner.fragments.add(recommendFragment);
        owner.pager.setAdapter(new TabPagerAdapter(owner.getChildFragmentManager(), owner.titles, owner.fragments));
        owner.tabStrip.setViewPager(owner.pager);
        owner.pager.setCurrentItem(0);
    }
}
