/*
 * A list header that shows up to four channels matching a search keyword, plus a no-data label the
 * host can toggle. The constructor stores the handler, keyword and advertising id, inflates the
 * search header layout and binds the four slots. It gives each slot a quarter of the screen width
 * and sends a signed search request. SearchChannelCallback fills the slots from the reply, sends
 * message 100 to the handler, and uses the keyword and advertising id to build the click log
 * parameters.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;

import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class SearchChannelView extends ExtendedListHeader {
	Context context;
	/**
	 * Index i in these three arrays is the same slot, bound from the layout ids ending in i.
	 */
	RoundImageView channelImages[] = new RoundImageView[4];
	TextView channelNames[] = new TextView[4];
	LinearLayout channelLayouts[] = new LinearLayout[4];
	private TextView noDataText;
	
	Handler handler;
	String keyword;
	/**
	 * Read by SearchChannelCallback when it builds the click log parameters.
	 */
	String advertisingId;
	
	public SearchChannelView(Context context, Handler handler,String keyword,String advertisingId) {
		super(context);
		this.handler = handler;
		this.keyword = keyword;
		this.advertisingId = advertisingId;
		initView(context);
	}
	
	private void initViews(){
		// Bound during construction, and setNoData relies on it being set.
		noDataText = (TextView)this.findViewById(R.id.no_data);
		channelImages[0] = (RoundImageView)this.findViewById(R.id.channel_image_0);
		channelNames[0] = (TextView)this.findViewById(R.id.channel_name_0);
		channelImages[0].setBorderInsideColor(0);
		channelImages[0].setBorderThickness(0);
		channelImages[1] = (RoundImageView)this.findViewById(R.id.channel_image_1);
		channelNames[1] = (TextView)this.findViewById(R.id.channel_name_1);
		channelImages[1].setBorderInsideColor(0);
		channelImages[1].setBorderThickness(0);
		channelImages[2] = (RoundImageView)this.findViewById(R.id.channel_image_2);
		channelNames[2] = (TextView)this.findViewById(R.id.channel_name_2);
		channelImages[2].setBorderInsideColor(0);
		channelImages[2].setBorderThickness(0);
		channelImages[3] = (RoundImageView)this.findViewById(R.id.channel_image_3);
		channelNames[3] = (TextView)this.findViewById(R.id.channel_name_3);
		channelImages[3].setBorderInsideColor(0);
		channelImages[3].setBorderThickness(0);
		
		channelLayouts[0] = (LinearLayout)this.findViewById(R.id.channel_layout_0);
		channelLayouts[1] = (LinearLayout)this.findViewById(R.id.channel_layout_1);
		channelLayouts[2] = (LinearLayout)this.findViewById(R.id.channel_layout_2);
		channelLayouts[3] = (LinearLayout)this.findViewById(R.id.channel_layout_3);
		
		for(int i=0;i<4;i++){
			// Each slot gets a quarter of the screen width, e.g. 180 pixels on a 720-pixel screen.
			channelLayouts[i].getLayoutParams().width = ScreenUtils.screenWidth/4;
		}
		this.getChannelList();
	}
	
	private void initView(Context context){
		this.context = context;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.searchlistview_header, null);
		this.addView(headerView, layoutParams);
		this.setGravity(Gravity.BOTTOM);
		initViews();
	}
	
	private void getChannelList(){
		KJHttp kjh = new KJHttp();
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// Only the keyword is sent; unlike the category request, there are no paging parameters.
		paramMap.put("key", this.keyword);
		kjh.urlPost("http://api.videoapp.example/vk_app_api/videoURI", ApiSigner.sign(paramMap,"vk.app.search.channel","1"),new SearchChannelCallback(SearchChannelView.this));
	}

	/**
	 * When true, shows the label; when false, uses GONE, so the label also gives up its layout
	 * space.
	 */
	public void setNoData(boolean show) {
		if(show){
			noDataText.setVisibility(View.VISIBLE);
		}else{
			noDataText.setVisibility(View.GONE);
		}
	}
}
