/*
 * List header that shows either an advert banner or up to four channel shortcuts. Construction
 * inflates the layout and posts the advert request. AdvertResponseHandler either shows the banner
 * or calls bindViews, which finds and hides the four slots and posts the channel request.
 * ChannelResponseHandler then fills the slots from the reply. The callbacks read the
 * package-private arrays, headerLayout, context and handler, so bindViews must run before a
 * channel reply is handled.
 */
package com.vallarex.app.ui.extendviews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;

import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class ChannelListHeader extends ExtendedListHeader
{
	/**
	 * Four slots each, filled by index 0 to 3 in bindViews and read with the same indices by
	 * ChannelResponseHandler.
	 */
	RoundImageView[] channelImages = new RoundImageView[4];
	TextView[] channelNames = new TextView[4];
	LinearLayout[] channelLayouts = new LinearLayout[4];
	Context context;
	Handler handler;
	RelativeLayout headerLayout;
	/**
	 * Null, "0" or empty selects the recommender request in getChannelList; any other value
	 * requests that category's first page of four channels.
	 */
	private String categoryId = "0";
	
	public ChannelListHeader(Context context,Handler handler,String categoryId)
	{
		super(context);
		this.handler = handler;
		this.categoryId = categoryId;
		initView(context);
	}
	private void loadAdvert()
	{
		// The signed parameter map is empty; the reply goes to AdvertResponseHandler, which falls
		// back to bindViews when no advert comes back.
		new KJHttp().urlPost("http://api.videoapp.example/vk_app_api/videoURI", ApiSigner.sign(new HashMap<String, String>(), ApiSigner.advertMethod, "1"), new AdvertResponseHandler(this));
	}

	private void initView(Context context)
	{
		this.context = context;
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		headerView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.channellistview_header, null);
		addView(headerView, headerParams);

		setGravity(Gravity.BOTTOM);
		
		loadAdvert();

	}

	void openUri(String url)
	{
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		context.startActivity(i);
	}

	/**
	 * Tries the store app's details page for the package; if no activity handles the market
	 * scheme, ActivityNotFoundException sends the user to downloadURL instead.
	 */
	final void openMarket(String packagename,String downloadURL)
	{
		try
		{
			Uri uri = Uri.parse("market://details?id=" + packagename);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} catch (ActivityNotFoundException anf) {
			openUri(downloadURL);
		}
	}

	final void bindViews()
	{
		channelImages[0] = (RoundImageView) findViewById(R.id.channel_image_0);
		channelNames[0] = (TextView) findViewById(R.id.channel_name_0);
		channelImages[0].setBorderInsideColor(0);
		channelImages[0].setBorderThickness(0);
		channelImages[1] = (RoundImageView) findViewById(R.id.channel_image_1);
		channelNames[1] = (TextView) findViewById(R.id.channel_name_1);
		channelImages[1].setBorderInsideColor(0);
		channelImages[1].setBorderThickness(0);
		channelImages[2] = (RoundImageView) findViewById(R.id.channel_image_2);
		channelNames[2] = (TextView) findViewById(R.id.channel_name_2);
		channelImages[2].setBorderInsideColor(0);
		channelImages[2].setBorderThickness(0);
		channelImages[3] = (RoundImageView) findViewById(R.id.channel_image_3);
		channelNames[3] = (TextView) findViewById(R.id.channel_name_3);
		channelImages[3].setBorderInsideColor(0);
		channelImages[3].setBorderThickness(0);
		
		channelLayouts[0] = (LinearLayout) findViewById(R.id.channel_layout_0);
		channelLayouts[1] = (LinearLayout) findViewById(R.id.channel_layout_1);
		channelLayouts[2] = (LinearLayout) findViewById(R.id.channel_layout_2);
		channelLayouts[3] = (LinearLayout) findViewById(R.id.channel_layout_3);
		headerLayout = (RelativeLayout) findViewById(R.id.channellist_header);
		// The header stays hidden and each slot invisible until ChannelResponseHandler gets a
		// non-empty list; each slot is a quarter of the screen wide, e.g. 270 px on a 1080 px
		// screen.
		headerLayout.setVisibility(View.GONE);
		for (int i = 0; i < 4; i++)
		{
			channelLayouts[i].getLayoutParams().width = ScreenUtils.screenWidth / 4;
			channelLayouts[i].setVisibility(View.INVISIBLE);
		}
		getChannelList();
	}

	private void getChannelList()
	{
		KJHttp kjh = new KJHttp();
		KJStringParams params;
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		
		// Example: categoryId "12" sends categoryId=12, page=1 and pageSize=4 with the category
		// channel-list method, while "0" sends an empty map with the recommender method.
		if(categoryId == null || "0".equals(categoryId) || "".equals(categoryId))
		{
			params = ApiSigner.sign(paramsMap, "vk.app.channel.recommender", "1");
		}
		else
		{
			paramsMap.put("categoryId", categoryId);
			paramsMap.put("page", "1");
			paramsMap.put("pageSize", "4");
			params = ApiSigner.sign(paramsMap, "vk.app.category.channelList", "1");
		}

		kjh.urlPost("http://api.videoapp.example/vk_app_api/videoURI",params,new ChannelResponseHandler(this));

	}

}
