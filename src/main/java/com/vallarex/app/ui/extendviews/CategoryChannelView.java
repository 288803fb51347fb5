/*
 * A list header that shows up to four channels for one category. Construction inflates the header
 * layout, binds the four image, name and container views, and gives each container a quarter of
 * the screen width. It then posts a signed request whose reply CategoryChannelCallback uses to
 * fill the slots. The handler and category are stored before the layout is built, because the
 * request and the callback read them.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.model.Category;

import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class CategoryChannelView extends ExtendedListHeader {
	/**
	 * Read by CategoryChannelClickListener to start channel navigation.
	 */
	Context context;
	/**
	 * Index i in these three arrays is the same slot, bound from the layout ids ending in i.
	 */
	RoundImageView channelImages[] = new RoundImageView[4];
	TextView channelNames[] = new TextView[4];
	LinearLayout channelLayouts[] = new LinearLayout[4];
	Handler handler;
	Category category;
	
	public CategoryChannelView(Context context, Handler handler,Category category) {
		super(context);
		this.handler = handler;
		this.category = category;
		initView(context);
	}
	
	private void initViews(){
		channelImages[0] = (RoundImageView)this.findViewById(R.id.channel_image_0);
		channelNames[0] = (TextView)this.findViewById(R.id.channel_name_0);
		// Border colour and thickness are set to zero on each image, so the round images draw
		// without a border.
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
			// Each slot gets a quarter of the screen width, e.g. 270 pixels on a 1080-pixel
			// screen.
			channelLayouts[i].getLayoutParams().width = ScreenUtils.screenWidth/4;
		}
		// The request goes out only after every slot view is bound, because the callback writes
		// into these arrays.
		this.getChannelList();
	}
	
	private void initView(Context context){
		this.context = context;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.channellistview_header, null);
		this.addView(headerView, layoutParams);
		this.setGravity(Gravity.BOTTOM);
		initViews();
	}
	
	private void getChannelList(){
		KJHttp kjh = new KJHttp();
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// Page 1 with a page size of 4 matches the four slots.
		paramMap.put("categoryId", category.getCategoryId()+"");
		paramMap.put("page", "1");
		paramMap.put("pageSize", "4");
		kjh.urlPost("http://api.videoapp.example/vk_app_api/videoURI", ApiSigner.sign(paramMap,ApiSigner.categoryApi,"1"),new CategoryChannelCallback(CategoryChannelView.this));
	}
}
