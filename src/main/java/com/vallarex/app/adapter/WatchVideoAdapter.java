/*
 * Binds the watch-history list to a ListView, showing each entry's title, watch time, duration,
 * images and whether it is already cached. Image loads and refreshes go to one WatchVideoHandler.
 * Rows are tagged with the same url, position_url and prefix-plus-item-id strings as
 * OfflineVideoAdapter, so views can be found in listView by tag. Clicks on the row, its cache
 * control and its channel go to three listeners that read watchList by the captured position and
 * convert entries through toChannel or toVideos.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.framework.util.TimeUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Watch;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

import org.kymjs.aframe.ui.widget.RoundImageView;

public class WatchVideoAdapter extends BaseAdapter {
	CustomListView listView;
	Context context;
	/**
	 * Kept by reference; the listeners read it by position when clicked.
	 */
	ArrayList<Watch> watchList;
	/**
	 * One handler receives every image load started in getView and every message posted by
	 * refreshItem.
	 */
	private Handler imageHandler = new WatchVideoHandler(this);

	public WatchVideoAdapter(Context context,
			CustomListView listView, ArrayList<Watch> watchList) {
		this.watchList = watchList;
		this.listView = listView;
		this.context=context;
	}

	
	/**
	 * Returns null when the entry has no channel id; otherwise copies its id, name, image and
	 * type.
	 */
	Channel toChannel(Watch watch) {
		Channel channel = null;
		if (watch.getChannelId() != null) {
			channel = new Channel();
			channel.setCid(watch.getChannelId());
			channel.setCidName(watch.getChannelName());
			channel.setImg(watch.getChannelImage());
			channel.setType(watch.getChannelType());
		}
		return channel;
	}
	
	/**
	 * Makes one Video per Watch in order, so index i matches watchList index i; channel fields
	 * follow the same null rule as toChannel, and the memo matches the text getView shows.
	 */
	ArrayList<Video> toVideos(ArrayList<Watch> watchList) {
		ArrayList<Video> videos = new ArrayList<Video>();
		for(Watch watch : watchList) {
			Video video = new Video();
			Channel channel = null;
			if (watch.getChannelId() != null) {
				channel = new Channel();
				channel.setCid(watch.getChannelId());
				channel.setCidName(watch.getChannelName());
				channel.setImg(watch.getChannelImage());
				channel.setType(watch.getChannelType());
				video.setChannel(channel);
			}
			video.setItemId(watch.getItemId());
			video.setSeconds(watch.getSeconds());
			video.setShareUrl(watch.getShareUrl());
			video.setSpic(watch.getSpic());
			video.setBpic(watch.getBpic());
			video.setTitle(watch.getTitle());
			video.setHtml(watch.getHtml());
			video.setMemo(TimeUtils.formatTimeAgo(watch.getWatchTime()) +"观看");
			videos.add(video);
		}
		return videos;
	}
	
	
	/**
	 * Unlike OfflineVideoAdapter.updateItem, the list is left untouched; only message 100 carrying
	 * the DownloadInfo is posted.
	 */
	public void refreshItem(DownloadInfo downloadInfo) {
		
		Message msg = Message.obtain();
		msg.obj = downloadInfo;
		msg.what = 100;
		imageHandler.sendMessage(msg);
	}

	@Override
	public int getCount() {
		return watchList == null ? 0 : watchList.size();
	}

	@Override
	public Object getItem(int position) {
		return watchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@SuppressWarnings({ "deprecation" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// On a recycled row this holder is dropped for the one tagged at inflation.
		WatchItemHolder holder = new WatchItemHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.video_list_adapter, null);
			holder.photo = (FilletImageView) convertView
					.findViewById(R.id.tv_image);
			holder.memoView = (TextView) convertView.findViewById(R.id.tv_memo);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.infoView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.channelName = (TextView) convertView
					.findViewById(R.id.channel_name);
			holder.roundImage = (RoundImageView) convertView
					.findViewById(R.id.channel_image);
			// Borders and the sizes below are set only at inflation, because recycled rows keep
			// them.
			holder.roundImage.setBorderInsideColor(Color.TRANSPARENT);
			holder.roundImage.setBorderThickness(0);
			holder.channelLayout = (LinearLayout) convertView
					.findViewById(R.id.channel_layout);
			
			holder.optLayout = (RelativeLayout) convertView
					.findViewById(R.id.tv_opt_layout);			
			holder.offlineIcon = (ImageView) convertView
					.findViewById(R.id.iv_img_offline);
			holder.offlineText = (TextView) convertView
					.findViewById(R.id.tv_opt_offline);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.loading_offline);
			
			//设置缩略图大小
			convertView.findViewById(R.id.tv_image_layout).getLayoutParams().height = ScreenUtils.getBottomBarHeight();
			convertView.findViewById(R.id.tv_image_layout).getLayoutParams().width = ScreenUtils.getPosterWidth();	
			convertView.findViewById(R.id.tv_title_layout).getLayoutParams().height = ScreenUtils.getBottomBarHeight();	
			convertView.setTag(holder);
		} else {
			holder = (WatchItemHolder) convertView.getTag();
		}
		// Text, image and progress state are reset on each bind because recycled rows still hold
		// the previous entry's values.
		holder.nameView.setText(watchList.get(position).getTitle());
		holder.memoView.setText(TimeUtils.formatTimeAgo(watchList.get(position).getWatchTime()) +"观看");
		holder.infoView.setText(watchList.get(position).getSeconds());
		holder.photo.setImageResource(R.drawable.default_image);
		holder.progressBar.setVisibility(View.GONE);
		// A null big-picture url leaves the default image and sets no new tag.
		if (watchList.get(position).getBpic() != null) {
			String url = watchList.get(position).getBpic();
			//给每一个TextView（或者别的控件都指定特定的TAG）
			holder.photo.setTag(url);
			//使用同一个Handler， 也是在上面自定义的显示，这样才不会乱，不要写多个Handler
			ImageLoader.loadThumb(url,imageHandler);
		}
		holder.channelName.setText(watchList.get(position).getChannelName());
		String channelImage = watchList.get(position).getChannelImage();
		holder.roundImage.setImageResource(R.drawable.default_image);
		// The tag takes the form position, underscore, url; e.g. row 3 with url u gives 3_u, the
		// same form OfflineVideoHandler rebuilds for code 300.
		if(channelImage != null) {
			//给每一个TextView（或者别的控件都指定特定的TAG）
			//因为图片有共享缓存的原因，直接使用相同地址，position对应不上
			holder.roundImage.setTag((position+"_")+channelImage);
			//使用同一个Handler，也是在上面自定义的显示，这样才不会乱，不要写多个Handler
			ImageLoader.loadWithPosition(channelImage, position,imageHandler);
		}
		// Both branches set both icon and label, so a recycled row never keeps the other state.
		if(OfflineHelper.isDownloadedOrActive(watchList.get(position).getItemId())) {
			holder.offlineIcon.setImageResource(R.drawable.offline_finish);
			holder.offlineText.setText("已完成");
		}else {
			holder.offlineIcon.setImageResource(R.drawable.ic_offline_keep);
			holder.offlineText.setText("缓存看");
		}
		//标记每一条item，以便实时刷新item状态,进度
		holder.nameView.setTag("title"+watchList.get(position).getItemId());
		// Each tag joins a fixed prefix to the item id, e.g. item 42 gives memo42, matching the
		// offline list's prefixes, so views can be found by item id wherever the row sits.
		holder.offlineText.setTag("memo"+watchList.get(position).getItemId());
		holder.offlineIcon.setTag("offlienImag"+watchList.get(position).getItemId());
		holder.optLayout.setTag("saveImage"+watchList.get(position).getItemId());
		holder.progressBar.setTag("progressBar"+watchList.get(position).getItemId());
		//进入播放页面
		Context context = parent.getContext();
		// A tap anywhere on the row plays it, while the cache control and the channel area get
		// their own listeners; the cache listener is also handed offlineText so it can relabel the
		// row straight after a click.
		convertView.setOnClickListener(new WatchPlayClickListener(this,position, context));
		
		
		//缓存控制
		holder.optLayout.setOnClickListener(new WatchOptClickListener(this,position, context, holder.offlineText));

		//频道监听
		holder.channelLayout.setOnClickListener((new WatchChannelClickListener(this,position,context)));
		  
		return convertView;
	}

}
