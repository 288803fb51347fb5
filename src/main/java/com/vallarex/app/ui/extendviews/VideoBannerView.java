/*
 * A list header holding an auto-scrolling banner of recommended videos. Construction inflates the
 * banner layout, sizes the pager to the shared item height and requests four recommended videos.
 * BannerLoadCallback later fills the pager, the title text and the indicator dots. It also
 * schedules auto-scroll through BannerHandler and sends message 100 to the handler the caller
 * passed in.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.autoscrollviewpager.AutoScrollViewPager;
import com.vallarex.app.video.VideoListLoader;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoBannerView extends ExtendedListHeader {
	Context context;
	//存放底部滚动点
	SparseArray<ImageView> indicators = new SparseArray<ImageView>(4);
	/**
	 * Created with this view so delayed auto-scroll messages reach this view's pager.
	 */
	Handler autoScrollHandler = new BannerHandler(this);
	Handler callbackHandler;
	AutoScrollViewPager bannerPager;
	/**
	 * Null until the recommendation reply arrives.
	 */
	ArrayList<Video> videos;
	TextView indexText;
	
	public VideoBannerView(Context context, Handler callbackHandler) {
		super(context);
		this.callbackHandler = callbackHandler;
		initView(context);
	}
	
	private void initView(Context context){
		this.context = context;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.autoimagelistview_header, null);
		layoutParams.topMargin = ScreenUtils.getSmallMargin();
		this.addView(headerView, layoutParams);
		this.setGravity(Gravity.BOTTOM);
		this.bannerPager = (AutoScrollViewPager) this.findViewById(R.id.autoImage_pager);
		this.bannerPager.getLayoutParams().height = ScreenUtils.getItemHeight();
		this.indexText = (TextView) this.findViewById(R.id.view_pager_index);
		getRecommendVideo();
	}
	
	/**
	 * Asks for four recommended videos; BannerLoadCallback handles the reply.
	 */
	public void getRecommendVideo(){
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("size", "4");
		VideoListLoader.getInstance().loadVideoList(ApiSigner.RECOMMEND_METHOD, paramMap,null,new BannerLoadCallback(this));
	}
}
