/*
 * Drives the channel screen by signing and posting a category-list request, whose reply
 * ChannelCategoryCallback feeds back into categories and loadChannelData. That method puts a local
 * entry with id 0 in front, picks the starting row from selectedCategoryId, opens a
 * CategoryChannelFragment for it and binds the column adapter. Messages posted to the handler
 * reach ChannelHandler, which either retargets the child fragment or moves the selection. A
 * selection that arrives before the categories load is kept in selectedCategoryId. The root view
 * is inflated once and reused whenever the view is recreated.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.adapter.CategoryColumnAdapter;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.model.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.http.KJHttp;

/**
 * Two-pane channel screen: a category list on the left and a child CategoryChannelFragment showing the
 * selected category.
 */
public class ChannelFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Server categories without the local first entry. Null until the category request succeeds.
     */
    List<Category> categories;
    View rootView;
    CategoryChannelFragment channelPageFragment = null;
    CategoryColumnAdapter channelGroupAdapter = null;
    /**
     * Category to preselect once the data arrives. ChannelHandler sets it when a selection message
     * comes in before the categories exist.
     */
    Integer selectedCategoryId;

    private CustomListView channelGroupList;

    private Handler handler = new ChannelHandler(this);

    /**
     * Replaces whatever is in channel_frame with a new child fragment for the given id. Any
     * exception is logged and swallowed.
     */
    private void initPageView(Integer category){
        try{
            channelPageFragment = new CategoryChannelFragment();
            channelPageFragment.setCategoryId(category);
            channelPageFragment.setPageTitle("");
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.channel_frame, channelPageFragment);
            transaction.commit();
        }catch (Exception e){
            Log.e(" initPageView errors :","" + e.getLocalizedMessage());
        }
    }

    /**
     * Sizes the navigation bar and search icon from ScreenUtils and gives the category column 24%
     * of the screen width, then starts the category request. For example, on a 1080-pixel-wide
     * screen the column is round(259.2) = 259 pixels.
     */
    private void setupViews(){
        rootView.findViewById(R.id.navigation).getLayoutParams().height = ScreenUtils.getNavigationBarHeight();
        rootView.findViewById(R.id.iv_search).getLayoutParams().width = ScreenUtils.getIconSize();
        rootView.findViewById(R.id.iv_search).getLayoutParams().height = ScreenUtils.getIconSize();
        rootView.findViewById(R.id.iv_search).setOnClickListener(new ChannelSearchClickListener(this));

        rootView.findViewById(R.id.channel_layout).getLayoutParams().width = Math.round(ScreenUtils.screenWidth*0.24f);
        loadChannelGroups();
        rootView.findViewById(R.id.reload_logo).setOnClickListener(new ChannelReloadClickListener(this));
    }

    final void showLoading(){
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Sets the list up as a plain list with no pull actions, dividers or footer. It then posts a
     * signed "vk.app.categoryList" request, whose reply goes to ChannelCategoryCallback.
     */
    private void loadChannelGroups(){
        this.channelGroupList = (CustomListView) this.rootView.findViewById(R.id.channel_groups_list);
        channelGroupList.initViews(getActivity(), null);
        channelGroupList.setFocusable(false);
        channelGroupList.setPullLoadEnable(false);
        channelGroupList.setPullRefreshEnable(false);
        channelGroupList.setDividerHeight(0);
        channelGroupList.setDivider(null);
        channelGroupList.getFooterView().setVisibility(View.GONE);
        KJHttp httpEngine = new KJHttp();
        Map<String, String> params = new HashMap<String, String>();
        // The map returned by signParams is the one that gets posted.
        params = ApiSigner.signParams(params,"vk.app.categoryList", "1");
        httpEngine.urlPost("http://api.kidsvideo.example/vk_app_api/videoURI", params, new ChannelCategoryCallback(this));
    }

    /**
     * Builds the displayed list and opens the child page. It does nothing when categories is null
     * or empty, and it logs any exception.
     */
    final void loadChannelData(){
        try {
            if(this.categories != null&&this.categories.size() > 0){
                // index 0 is the local "我的" entry, so server categories start at 1
                int categoryIndex = 0;
                // With selectedCategoryId 7 and server ids [3, 7, 9], the match at i = 1 gives
                // categoryIndex 2. If nothing matches, the index stays 0, the local entry.
                if(selectedCategoryId != null){
                    int i=0;
                    for(Category category:this.categories){
                        if(category.getCategoryId().intValue() == selectedCategoryId.intValue()){
                            categoryIndex = i + 1;
                            break;
                        }
                        i ++;
                    }
                }
                List<Category> categoryList = new ArrayList<Category>();
                Category category = new Category();
                // The local entry has id 0, so choosing it opens the child page with category 0.
                category.setCategoryId(0);
                category.setCategoryName("我的");
                categoryList.add(category);

                categoryList.addAll(this.categories);
                // Opens the child page for the same row that the adapter is told to highlight
                // below.
                initPageView(categoryList.get(categoryIndex).getCategoryId());

                // categoryIndex indexes the combined list, so index 0 is always the local entry.
                this.channelGroupAdapter = new CategoryColumnAdapter(this.activity, categoryList, handler, categoryIndex);
                this.channelGroupList.setAdapter(this.channelGroupAdapter);
            }
        }catch(Exception e){
            Log.e(" loadChannelData errors :","" + e.getLocalizedMessage());
        }
    }

    /**
     * Switches between the channel page and the reload view. The loading indicator is hidden in
     * both cases.
     */
    public void setContentVisible(boolean flag){
        rootView.findViewById(R.id.channelpage).setVisibility(flag?View.VISIBLE:View.GONE);
        rootView.findViewById(R.id.reload_layout).setVisibility(flag?View.GONE:View.VISIBLE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.INVISIBLE);
    }
    public Handler getHandler() {
        return this.handler;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Inflates and sets up only on the first call. Later calls reuse the same view and the
        // data already loaded into it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mychannel_fragment_main_new, null);
            setupViews();
            loadChannelGroups();
        }
        // A reused view may still be attached to its old container, and a view can have only one
        // parent, so it is detached here.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Passes the pager position straight to resetCategory as the value.
     */
    @Override
    public void onPageSelected(int position) {
        channelPageFragment.resetCategory(Integer.valueOf(position));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
