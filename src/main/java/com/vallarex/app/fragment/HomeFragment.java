/*
 * Builds the home screen as one CustomListView whose header views are ranking and category grids,
 * each filled by its own signed POST to the same API endpoint. onCreateView inflates the layout
 * and wires the reload button and the list. If VallarexApp.appId is not "116" it then adds
 * category and today-ranking headers plus the paged recommendation feed; otherwise it adds today-
 * and week-ranking headers over an empty ChannelVideoAdapter. The package-private fields (grids,
 * layouts, page, bannerView) are shared with the callback and listener classes in this package,
 * which write results back into them. The loading, reload and list views are switched through
 * showLoading and showChannelList.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.adapter.ChannelVideoAdapter;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.VideoBannerView;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.model.ChannelVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

	/**
	 * Set in onCreateView; showLoading and showChannelList look their views up through it, so
	 * neither may run before onCreateView.
	 */
	private View rootView;

	CustomListView channelGroupsList;
	VideoBannerView bannerView;

	// 分类目录
	RelativeLayout categoryLayout;
	GridView categoryGrid;
	// 今日最热
	RelativeLayout todayRankingView, todayRankingLayout;
	GridView todayRankingGrid ;

	// 周排行
	RelativeLayout weekRankingView, weekRankingLayout;

	GridView weekRankingGrid ;

	List<ChannelVideo> channelVideos = null;

	ChannelVideoAdapter channelGroupAdapter = null;

	/**
	 * 1-based page index sent as the recommendation request's page parameter; the reload listener
	 * resets it to 1.
	 */
	int page = 1;

	/**
	 * Must run before any load method, because those add header views to channelGroupsList; the
	 * banner is built with the list's handler and handed to initViews.
	 */
	private void initChannelList(View v){
		channelGroupsList = (CustomListView) v
				.findViewById(R.id.channel_groups_list);
		bannerView = new VideoBannerView(getActivity(),channelGroupsList.getHandler());
		channelGroupsList.initViews(getActivity(),bannerView);
	}

	/**显示频道列表
	 *
	 * @param showType  true 显示列表 false 异常提示
	 */
	void showChannelList(boolean showType){
		// Acts only while the loading view is showing, so the first response that calls this
		// switches the views and later calls do nothing until showLoading runs again.
		if(rootView.findViewById(R.id.loading_layout).getVisibility()==View.VISIBLE){
			rootView.findViewById(R.id.channel_groups_list).setVisibility(showType?View.VISIBLE:View.GONE);
			rootView.findViewById(R.id.reload_layout).setVisibility(showType?View.GONE:View.VISIBLE);
			rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
		}
	}

	private void initReloadButton(View v){
		OfflineHelper.adjustNavigationLayout(v,activity);
		v.findViewById(R.id.reload_logo).setOnClickListener(new HomeReloadClickListener(HomeFragment.this));
	}

	/**
	 * Makes the loading view visible again so that showChannelList's guard will act on the next
	 * response.
	 */
	final void showLoading(){
		rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
		rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * Enables load-more, which RefreshListener routes back to loadRecommendVideos, then requests
	 * the current page.
	 */
	private void setupChannelList(View v){
		channelGroupsList.setFocusable(false);
		channelGroupsList.setPullLoadEnable(true);
		channelGroupsList.setPullRefreshEnable(false);
		channelGroupsList.setDividerHeight(0);
		channelGroupsList.setDivider(null);
		channelGroupsList.setOnRefreshListener(new RefreshListener(HomeFragment.this));
		loadRecommendVideos();
	}
	
	private void loadTodayRanking() {
		try {
			todayRankingView = (RelativeLayout) LayoutInflater.from(
					getActivity()).inflate(R.layout.home_ranking_view, null);
			((TextView) todayRankingView.findViewById(R.id.channel_title))
					.setText("今日最热");
			todayRankingLayout = (RelativeLayout) todayRankingView
					.findViewById(R.id.ranking_layout);
			todayRankingGrid = (GridView) todayRankingView.findViewById(R.id.myRankingGridView);
			// Header width is the screen width minus 16 pixels; the callback sets the same width
			// again when the response arrives.
			todayRankingLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(getActivity())-16;
			// Headers appear in the order they are added, so in the default path the categories
			// sit above today's ranking.
			channelGroupsList.addHeaderView(todayRankingView);

			// 添加事件
			RelativeLayout rankingMoreLayout = (RelativeLayout) todayRankingView
					.findViewById(R.id.ranking_more_layout);
			rankingMoreLayout.setOnClickListener(new TodayRankingClickListener(HomeFragment.this));

			// Every request here is a signed POST to the same endpoint, and the method name passed
			// to ApiSigner.sign selects the API; this block sends type 1, the week block sends
			// type 0.
			KJHttp kjh = new KJHttp();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("page", "1");
			params.put("type", "1");
			kjh.urlPost(
					"http://api.videoapp.example/vk_app_api/videoURI",
					ApiSigner
							.sign(params, ApiSigner.RANKING_METHOD, "1"),
					new TodayRankingCallback(HomeFragment.this));
		} catch (Exception e) {
			// getLocalizedMessage can be null; the "" keeps Log.e from getting a null message.
			Log.e(" HomeFragment getRankingView",
					"" + e.getLocalizedMessage());
		}
	}

	/**
	 * 获取周排行
	 */
	private void loadWeekRanking() {
		try {
			weekRankingView = (RelativeLayout) LayoutInflater.from(
					getActivity()).inflate(R.layout.home_ranking_view, null);
			((TextView) weekRankingView.findViewById(R.id.channel_title))
					.setText("周排行");
			weekRankingLayout = (RelativeLayout) weekRankingView
					.findViewById(R.id.ranking_layout);
			weekRankingGrid = (GridView) weekRankingView
					.findViewById(R.id.myRankingGridView);
			weekRankingLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(getActivity())-16;
			channelGroupsList.addHeaderView(weekRankingView);

			// 添加事件
			RelativeLayout weekRankingMoreLayout = (RelativeLayout) weekRankingView
					.findViewById(R.id.ranking_more_layout);
			weekRankingMoreLayout.setOnClickListener(new WeekRankingClickListener(HomeFragment.this));

			KJHttp kjh = new KJHttp();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("page", "1");
			// The only difference from the today-ranking request.
			params.put("type", "0");

			kjh.urlPost(
					"http://api.videoapp.example/vk_app_api/videoURI",
					ApiSigner
							.sign(params, ApiSigner.RANKING_METHOD, "1"),
					new WeekRankingCallback(HomeFragment.this));
		} catch (Exception e) {
			Log.e(" HomeFragment getRankingHistoryView:",
					"" + e.getLocalizedMessage());
		}
	}

	/**
	 * 获取分类
	 */
	private void loadCategories() {
		try {
			categoryLayout = (RelativeLayout) LayoutInflater.from(
					getActivity()).inflate(R.layout.home_categroy_view, null);
			categoryGrid = (GridView) categoryLayout
					.findViewById(R.id.myCategroyGridView);
			channelGroupsList.addHeaderView(categoryLayout);

			KJHttp kjh = new KJHttp();
			HashMap<String, String> params = new HashMap<String, String>();
			// Nothing is put in the map before signing, unlike the ranking and recommendation
			// requests.
			kjh.urlPost(
					"http://api.videoapp.example/vk_app_api/videoURI",
					ApiSigner.sign(params, "vk.app.categoryList",
							"1"),
							new CategoryLoadCallback(HomeFragment.this));
		} catch (Exception e) {
			Log.e(" HomeFragment getCategory:", "" + e.getLocalizedMessage());
		}
	}

	final void loadRecommendVideos(){
		//首页推荐
		try {
			KJHttp kjh = new KJHttp();
			HashMap<String,String> params = new HashMap<String, String>();
			params.put("videoSize","5");
			params.put("pageSize","3");
			// The page advances only when its answer arrives (ChannelVideoLoadCallback), so a failed
			// page is asked for again on the next load.
			params.put("page",page+"");
			KJStringParams sign = ApiSigner.sign(params, "vk.app.home.recommender", "1");
			kjh.urlPost("http://api.videoapp.example/vk_app_api/videoURI",sign,new ChannelVideoLoadCallback(HomeFragment.this));
		}catch (Exception e) {
			Log.e(" HomeFragment getChannel:", "" + e.getLocalizedMessage());
		}
	}

	/**
	 * Order matters: the reload button and list are wired first, and every header is added before
	 * setupChannelList or setAdapter, which older Android ListView versions require.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_fragment, null);
		initReloadButton(rootView);
		initChannelList(rootView);
		// 加载分类
		if (!"116".equals(VallarexApp.appId))
			loadCategories();
		// 加载今日最热
		loadTodayRanking();
		// 加载周排行
		if (!"116".equals(VallarexApp.appId))
			setupChannelList(rootView);
		else {
			// In this path the week header follows today's, the list gets an empty
			// ChannelVideoAdapter, and onCreateView sends no recommendation request.
			loadWeekRanking();
			channelGroupAdapter = new ChannelVideoAdapter(getActivity(),
					new ArrayList<ChannelVideo>(), channelGroupsList);
			channelGroupsList.setAdapter(channelGroupAdapter);
			channelGroupsList.setFocusable(false);
			channelGroupsList.setPullLoadEnable(true);
			channelGroupsList.setPullRefreshEnable(false);
			channelGroupsList.setDividerHeight(0);
			channelGroupsList.setDivider(null);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
