/*
 * Shows one channel: its name, cover, like state and counts, with its video list in a
 * ChannelVideoFragment. onCreate reads the Channel from the intent and decides the liked state
 * from the local Subscribe table. It wires FavoriteClickListener with the same KJDB handle, then
 * requests the like and video counts, whose reply ChannelInfoCallback receives along with this
 * activity. loved, loveImage, loveNum and videoNum are package fields so those classes can update
 * them.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallarex.app.fragment.ChannelVideoFragment;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Channel;

import java.util.HashMap;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

/**
 * 频道页：频道信息、喜欢按钮和频道的视频列表
 */
public class ChannelVideoActivity extends BaseActivity {

	Channel channel;
	boolean loved = false;
	ImageView loveImage;
	TextView loveNum;
	TextView videoNum;

	/**
	 * 请求频道的喜欢数和视频数
	 */
	private void getChannelInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("channelId", channel.getCid() + "");
		params.put("type", channel.getType() + "");
		// Sends the channel id and type, signed with ApiSigner.channelInfoMethod and version "0".
		new KJHttp().urlPost("http://api.videoapp.example/vk_app_api/videoURI", ApiSigner.sign(params, ApiSigner.channelInfoMethod, "0"), new ChannelInfoCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_video_activity);
		channel = (Channel) getIntent().getSerializableExtra("channel");
		KJDB db = KJDB.create(this);
		findViewById(R.id.backImage).setOnClickListener(new ChannelCloseListener(this));
		((TextView) findViewById(R.id.title)).setText(channel.getCidName());
		((TextView) findViewById(R.id.channel_name)).setText(channel.getCidName());
		// The cover is only loaded when the channel has an image URL; otherwise the image view is
		// left untouched.
		if (channel.getImg() != null)
			ImageLoader.display((ImageView) findViewById(R.id.channel_image), channel.getImg());
		loveImage = (ImageView) findViewById(R.id.love_image);
		loveNum = (TextView) findViewById(R.id.love_num);
		videoNum = (TextView) findViewById(R.id.video_num);
		// 本地有订阅记录即为已喜欢
		List<Subscribe> subscribes = db.findAllByWhere(Subscribe.class, "type=" + channel.getType() + "  and bussinessId=" + channel.getCid());
		// Any matching row, whatever the count, marks the channel as liked and swaps the icon to
		// channel_unlove.
		if (subscribes != null && subscribes.size() > 0) {
			loved = true;
			loveImage.setImageResource(R.drawable.channel_unlove);
		}
		loveImage.setOnClickListener(new FavoriteClickListener(this, db));
		getChannelInfo();
		ChannelVideoFragment fragment = new ChannelVideoFragment();
		fragment.setChannel(channel);
		// A missing "type" extra defaults to 1.
		fragment.setType(getIntent().getIntExtra("type", 1));
		getSupportFragmentManager().beginTransaction().add(R.id.channel_video_content, fragment).commit();
	}
}
