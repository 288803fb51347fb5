/*
 * Header above a player's video list. In channel mode it shows the channel's name, image and
 * subscription toggle, and reads the local subscription table through KJDB for the initial state.
 * It then sends message 100 and requests the channel's info. In other modes it shows a fixed title
 * chosen by play type and sends message 100. LoveClickListener, its callbacks and
 * ChannelOpenClickListener share the package-private context, loveImage, channel, db and
 * subscribed fields.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Channel;

import java.util.HashMap;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

public class PlayerListHeader extends ExtendedListHeader
{
	private Handler handler;
	Context context;
	private ImageView channelImage;
	ImageView loveImage;
	/**
	 * Set only in channel mode, by bindChannel; they stay null otherwise.
	 */
	TextView videoNum, loveNum;
	private AppEnum.PlayType playType;
	Channel channel;

	public PlayerListHeader(Context context, Handler handler, Channel channel,
			AppEnum.PlayType playType)
	{
		super(context);
		this.handler = handler;
		this.channel = channel;
		this.playType = playType;
		initView(context);
	}

	private void initView(Context context)
	{
		this.context = context;
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		headerView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.playerlistview_header, null);
		addView(headerView, headerParams);

		setGravity(Gravity.BOTTOM);
		if (playType == AppEnum.PlayType.channel)
		{
			findViewById(R.id.video_list_titile).setVisibility(View.GONE);
			findViewById(R.id.player_header).setVisibility(View.VISIBLE);
			// db must exist before bindChannel, which queries it at once and later hands it to
			// OfflineHelper through LoveClickListener.
			db = KJDB.create(context);
			bindChannel();

		} else
		{
			findViewById(R.id.video_list_titile).setVisibility(View.VISIBLE);
			findViewById(R.id.player_header).setVisibility(View.GONE);
			TextView title = (TextView) findViewById(R.id.list_title);
			// Each listed play type has its own title; any other type, including null, gets the
			// generic title.
			if (playType == AppEnum.PlayType.home)
				title.setText("浏览视频列表");
			else if (playType == AppEnum.PlayType.recommend)
				title.setText("推荐视频列表");
			else if (playType == AppEnum.PlayType.offline)
				title.setText("缓存视频列表");
			else if (playType == AppEnum.PlayType.saved)
				title.setText("我保存的视频列表");
			else if (playType == AppEnum.PlayType.watch)
				title.setText("我观看的视频列表");
			else if (playType == AppEnum.PlayType.search)
				title.setText("搜索视频列表");
			else if (playType == AppEnum.PlayType.category)
				title.setText("分类下视频列表");
			else if (playType == AppEnum.PlayType.rankingList)
				title.setText("排行榜视频列表");
			else
				title.setText("视频列表");

			handler.sendEmptyMessage(100);
		}
	}

	/**
	 * Created only in channel mode; subscribed tracks whether loveImage shows the subscribed
	 * drawable.
	 */
	KJDB db;
	boolean subscribed = false;

	private void bindChannel()
	{
		TextView channelName = (TextView) findViewById(R.id.channel_name);
		channelName.setText(channel.getCidName());
		// A row matching both channel type and id means the channel is already subscribed; e.g.
		// type 2 and cid 15 build the condition type=2 and bussinessId=15.
		List<Subscribe> al = db.findAllByWhere(Subscribe.class,
				"type=" + channel.getType() + "  and bussinessId="
						+ channel.getCid());
		loveImage = (ImageView) findViewById(R.id.love_image);
		channelImage = (ImageView) findViewById(R.id.channel_image);
		if (al != null && al.size() > 0)
		{
			subscribed = true;
			loveImage.setImageResource(R.drawable.channel_unlove);
		}
		findViewById(R.id.love_image).setOnClickListener(
				new LoveClickListener(this));
		if (channel.getImg() != null)
			ImageLoader.display(channelImage, channel.getImg());
		channelImage.setOnClickListener(new ChannelOpenClickListener(this));
		videoNum = (TextView) findViewById(R.id.video_num);
		loveNum = (TextView) findViewById(R.id.love_num);
		// Message 100 goes out before the info request, so it does not wait for that reply.
		handler.sendEmptyMessage(100);

		getChannelInfo();
	}

	private void getChannelInfo()
	{
		KJHttp kjh = new KJHttp();
		HashMap<String, String> params = new HashMap<String, String>();
		// Ids are sent as strings; ChannelInfoCallback receives the signed request's reply along
		// with this header.
		params.put("channelId", channel.getCid() + "");
		params.put("type", channel.getType() + "");
		kjh.urlPost("http://api.videoapp.example/vk_app_api/videoURI", ApiSigner.sign(params,
				ApiSigner.channelInfoMethod, "0"), new ChannelInfoCallback(
				this));
	}
}
