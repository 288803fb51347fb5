/*
 * Binds the offline download list to a ListView. Each row shows a download's title, duration,
 * status and two images, and gets four click listeners that share this adapter's list, context and
 * handlers. Image loads and row refreshes arrive as messages on one OfflineVideoHandler, which
 * finds its target in listView by tag, so getView must tag views with exactly the strings that
 * lookup builds. Progress updates come through updateItem, which swaps the matching entry into the
 * list and posts a single-row refresh.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.vallarex.app.framework.util.CacheTimeUtils;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.framework.util.TimeUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Offline;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

import org.kymjs.aframe.ui.widget.RoundImageView;

public class OfflineVideoAdapter extends BaseAdapter {
	/**
	 * OfflineVideoHandler searches this list with findViewWithTag to locate views for loaded
	 * images and refreshed rows.
	 */
	CustomListView listView;
	Context context;
	/**
	 * A single handler serves every row, so image callbacks and refresh messages are handled one
	 * at a time on the thread that created the adapter.
	 */
	private Handler imageHandler = new OfflineVideoHandler(this);
	/**
	 * The caller's list is kept by reference; listeners read it by position, and a confirmed
	 * delete removes from it.
	 */
	ArrayList<DownloadInfo> downloadList;
	/**
	 * Read once at construction, so the days-left text is computed against a fixed time for the
	 * adapter's lifetime.
	 */
	private long currentTime=0;
	Handler callbackHandler;
		
	public OfflineVideoAdapter(Context context, ArrayList<DownloadInfo> downloadList,
			CustomListView listView, Handler callbackHandler) {
		this.downloadList = downloadList;
		this.listView = listView;
		currentTime = CacheTimeUtils.getCacheTimeMillis(context);
		this.context=context;
		this.callbackHandler = callbackHandler;
	}
	
	

	/**
	 * Returns null when the record has no channel id; otherwise copies the channel's id, name,
	 * image and type.
	 */
	Channel toChannel(Offline offline) {
		Channel channel = null;
		if (offline.getChannelId() != null) {
			channel = new Channel();
			channel.setCid(offline.getChannelId());
			channel.setCidName(offline.getChannelName());
			channel.setImg(offline.getChannelImage());
			channel.setType(offline.getChannelType());
		}
		return channel;
	}
	
	/**
	 * Makes one Video per entry in order, so index i of the result matches index i of
	 * downloadList; the memo is the relative time since lastUpdateTime with a fixed suffix.
	 */
	ArrayList<Video> toVideos(ArrayList<DownloadInfo> downloadList) {
		ArrayList<Video> videos = new ArrayList<Video>();
		for(DownloadInfo downloadInfo : downloadList) {
			Video video = new Video();
			Offline offline = downloadInfo.getOffline();
			Channel channel = toChannel(offline);
			video.setChannel(channel);
			video.setItemId(offline.getItemId());
			video.setSeconds(offline.getSeconds());
			video.setShareUrl(offline.getShareUrl());
			video.setSpic(offline.getSpic());
			video.setBpic(offline.getBpic());
			video.setTitle(offline.getTitle());
			video.setHtml(offline.getHtml());
			video.setOfType(offline.getDownloadType());
			video.setMemo(TimeUtils.formatTimeAgo(downloadInfo.lastUpdateTime)+"缓存");
			videos.add(video);
		}
		return videos;
	}
	
	
	/**
	 * Replaces the first entry whose item id equals the incoming one by value, through
	 * Long.equals; if none matches, the list stays unchanged but the refresh message is still
	 * posted.
	 */
	public void updateItem(DownloadInfo downloadInfo) {
		if(downloadList != null && !downloadList.isEmpty()) {
			int size = downloadList.size();
			for(int i=0; i<size; i++) {
				DownloadInfo info = downloadList.get(i);
				Offline offline = info.getOffline();
				Long itemId = downloadInfo.getOffline().getItemId();
				if(itemId.equals(offline.getItemId())) {
					downloadList.set(i, downloadInfo);
					break;
				}
			}
		}
		Message msg = Message.obtain();
		msg.obj = downloadInfo;
		// Message code 100 makes OfflineVideoHandler redraw just this item's row in place, without a
		// full notifyDataSetChanged.
		msg.what = 100;
		imageHandler.sendMessage(msg);
	}

	@Override
	public int getCount() {
		return downloadList == null ? 0 : downloadList.size();
	}
	

	@Override
	public Object getItem(int position) {
		return downloadList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@SuppressWarnings({ "deprecation" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is recycled, this new holder is dropped for the one tagged on the row
		// at inflation.
		OfflineViewHolder holder = new OfflineViewHolder(this);
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.video_offline_adapter, null);
			holder.image = (FilletImageView) convertView
					.findViewById(R.id.tv_image);
			holder.memo = (TextView) convertView.findViewById(R.id.tv_memo);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.channelName = (TextView) convertView
					.findViewById(R.id.channel_name);
			holder.channelImage = (RoundImageView) convertView
					.findViewById(R.id.channel_image);
			holder.channelImage.setBorderInsideColor(Color.TRANSPARENT);
			holder.channelImage.setBorderThickness(0);
			holder.channelLayout = (LinearLayout) convertView
					.findViewById(R.id.channel_layout);
			holder.imageLayout = (RelativeLayout) convertView
					.findViewById(R.id.image_layout);
			holder.offlineName = (TextView) convertView
					.findViewById(R.id.channel_offname);
			holder.saveLayout = (LinearLayout) convertView
					.findViewById(R.id.save_offline);
			holder.offlineIcon = (ImageView) convertView
					.findViewById(R.id.channel_offline);
			holder.deleteLayout = (LinearLayout) convertView
					.findViewById(R.id.del_offline);
			holder.loadingBar = (ProgressBar) convertView
					.findViewById(R.id.loading_offline);
			
			convertView.setTag(holder);
		} else {
			holder = (OfflineViewHolder) convertView.getTag();
		}
		// Every field is set again on each bind because a recycled row still shows the previous
		// item's values.
		holder.title.setText(downloadList.get(position).getOffline().getTitle());
		holder.memo.setText(downloadList.get(position).getOffline().getMemo());
		holder.time.setText(downloadList.get(position).getOffline().getSeconds());
		
		holder.loadingBar.setVisibility(View.GONE);
		// Waiting and downloading rows show the download icon, labelled with the progress percent
		// while downloading; saved rows hide the save control; any other state shows the save icon
		// and a days-left label.
		try {
			// 状态显示
			if (downloadList.get(position).getState() == DownloadInfo.STATE_WAITING) {
				holder.saveLayout.setVisibility(View.VISIBLE);
				holder.offlineIcon.setImageResource(R.drawable.ico_offline);
				OfflineHelper.hideProgress(holder.loadingBar);
				holder.offlineName.setText("等待下载");
			} else if (downloadList.get(position).getState() == DownloadInfo.STATE_DOWNLOADING) {
				holder.saveLayout.setVisibility(View.VISIBLE);
				holder.offlineIcon.setImageResource(R.drawable.ico_offline);
				OfflineHelper.showProgress(holder.loadingBar);
				holder.offlineName.setText(downloadList.get(position).getProgress()+"%");
				
			} else if(downloadList.get(position).getState() == DownloadInfo.STATE_SAVE){
				holder.saveLayout.setVisibility(View.INVISIBLE);
			}else {
				holder.saveLayout.setVisibility(View.VISIBLE);
				holder.offlineIcon.setImageResource(R.drawable.ico_save_offline);
				OfflineHelper.hideProgress(holder.loadingBar);
				holder.offlineName.setText(TimeUtils.formatDaysLeft(downloadList.get(position).lastUpdateTime, currentTime)+"删除　点击保存");				
			}
			//加载图片
			String url = downloadList.get(position).getOffline().getHpic();
			
			// The default image goes in before the async load so a recycled row never keeps
			// another item's thumbnail.
			holder.image.setImageResource(R.drawable.default_image);
			if (url != null) {
				//给每一个TextView（或者别的控件都指定特定的TAG）
				holder.image.setTag(url);
				//使用同一个Handler， 也是在上面自定义的显示，这样才不会乱，不要写多个Handler
				ImageLoader.loadThumb(url, imageHandler);
			}
			
			
			holder.channelName.setText(downloadList.get(position).getOffline().getChannelName());
			String channelImage = downloadList.get(position).getOffline().getChannelImage();
			// The handler's code 300 rebuilds this tag as position, underscore, url; e.g. row 3
			// with url u gives 3_u, so both formats must stay the same.
			holder.channelImage.setImageResource(R.drawable.default_image);
			if(channelImage != null) {
				//给每一个TextView（或者别的控件都指定特定的TAG）
				//因为图片有共享缓存的原因，直接使用相同地址，position对应不上
				holder.channelImage.setTag((position+"_")+channelImage);
				//使用同一个Handler，也是在上面自定义的显示，这样才不会乱，不要写多个Handler
				ImageLoader.loadWithPosition(channelImage, position,imageHandler);
			}
			
		} catch (Exception e) {
			// A failure in the status or image binding is only logged, so the tags and listeners
			// below are still set.
			Log.e(" setImageResource errors : ",e.getLocalizedMessage());
		}
		//设置热点图片大小
		holder.image.getLayoutParams().height = ScreenUtils.getBannerHeight();
		//标记每一条item，以便实时刷新item状态,进度
		holder.title.setTag("title"+downloadList.get(position).getOffline().getItemId());
		// Each tag is a fixed prefix joined to the item id, e.g. item 42 gives memo42 and
		// progressBar42, so a lookup by item id finds this row's views wherever it sits;
		// WatchVideoAdapter uses the same prefixes.
		holder.offlineName.setTag("memo"+downloadList.get(position).getOffline().getItemId());
		holder.offlineIcon.setTag("offlienImag"+downloadList.get(position).getOffline().getItemId());
		holder.saveLayout.setTag("saveImage"+downloadList.get(position).getOffline().getItemId());
		holder.loadingBar.setTag("progressBar"+downloadList.get(position).getOffline().getItemId());
		//播放监听
		holder.imageLayout.setOnClickListener(new OfflinePlayClickListener(this, position));

		//频道监听
		holder.channelLayout.setOnClickListener(new OfflineChannelClickListener(this, position));

		//保存监听
		holder.saveLayout.setOnClickListener(new OfflineMarkSavedClickListener(this, position));

		//删除监听
		holder.deleteLayout.setOnClickListener(new OfflineDeleteClickListener(this, position));
		
		
		  
		// The listeners made above hold this bind's position and read downloadList at that index
		// when clicked, so each bind replaces them.
		return convertView;
	}
}
