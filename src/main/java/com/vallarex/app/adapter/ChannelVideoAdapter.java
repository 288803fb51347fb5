/*
 * Fills a list of home rows from ChannelVideo entries; each row shows a category title, up to five
 * video cards and up to four channel cells. getView inflates a row once, caches its views in a
 * ViewHolder stored as the view's tag, and rebinds that holder on every call. Images load
 * asynchronously: each target view is tagged with a lookup key before ImageLoader is asked for the
 * bitmap, and the shared ImageHandler later finds the view in listView by that key. The click
 * listeners keep this adapter and read channelVideos directly.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.ChannelVideo;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.ui.widget.RoundImageView;
import org.kymjs.aframe.utils.StringUtils;

public class ChannelVideoAdapter extends BaseAdapter{
	/**
	 * ImageHandler searches this view for tagged image views, so it must be the list that shows
	 * this adapter.
	 */
	CustomListView listView ;
	List<ChannelVideo> channelVideos ;
	private Handler imageHandler = new ImageHandler(this);

	/**
	 * The context argument is not kept; getView takes its context from the parent view instead.
	 */
	public ChannelVideoAdapter(Context context, List<ChannelVideo> channelVideos,CustomListView listView){
		this.channelVideos = channelVideos ;
		this.listView = listView ;
	}
	
	/**
	 * The list reference is kept as given, so callers change that list in place and then call this
	 * method to redraw.
	 */
	public void refresh() {
        notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
		return channelVideos == null ? 0 : channelVideos.size();
	}

	@Override
	public Object getItem(int arg0) {
		return channelVideos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView ;
		// The layout sizes and border settings below are applied once per inflated row, not on
		// each rebind.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_channel_adapter, null);

			holder.channelTitle = (TextView) view.findViewById(R.id.channel_title);
			
			// 第一块区域
			holder.videoImages[0] = (FilletImageView) view.findViewById(R.id.channel_video_image_0);
			// The first card is the tall one, sized by getCardHeight, while cards 1 to 4 use
			// getBottomBarHeight.
			holder.videoImages[0].getLayoutParams().height=ScreenUtils.getCardHeight();
			holder.titles[0] = (TextView) view.findViewById(R.id.tv_title_0);
			holder.times[0] = (TextView) view.findViewById(R.id.tv_time_0);
			holder.covers[0] = (ImageView) view.findViewById(R.id.image_conver_0);
			holder.covers[0].getLayoutParams().height=ScreenUtils.getPaddingHeight();
			
			// 第2块区域
			holder.videoImages[1] = (FilletImageView) view.findViewById(R.id.channel_video_image_1);
			holder.videoImages[1].getLayoutParams().height=ScreenUtils.getBottomBarHeight();
			holder.titles[1] = (TextView) view.findViewById(R.id.tv_title_1);
			holder.times[1] = (TextView) view.findViewById(R.id.tv_time_1);
			holder.covers[1] = (ImageView) view.findViewById(R.id.image_conver_1);
			holder.covers[1].getLayoutParams().height=ScreenUtils.getPaddingHeight();

			// 第3块区域
			holder.videoImages[2] = (FilletImageView) view.findViewById(R.id.channel_video_image_2);
			holder.videoImages[2].getLayoutParams().height=ScreenUtils.getBottomBarHeight();
			holder.titles[2] = (TextView) view.findViewById(R.id.tv_title_2);
			holder.times[2] = (TextView) view.findViewById(R.id.tv_time_2);
			holder.covers[2] = (ImageView) view.findViewById(R.id.image_conver_2);
			holder.covers[2].getLayoutParams().height=ScreenUtils.getPaddingHeight();
			
			// 第4块区域
			holder.videoImages[3] = (FilletImageView) view.findViewById(R.id.channel_video_image_3);
			holder.videoImages[3].getLayoutParams().height=ScreenUtils.getBottomBarHeight();
			holder.titles[3] = (TextView) view.findViewById(R.id.tv_title_3);
			holder.times[3] = (TextView) view.findViewById(R.id.tv_time_3);
			holder.covers[3] = (ImageView) view.findViewById(R.id.image_conver_3);
			holder.covers[3].getLayoutParams().height=ScreenUtils.getPaddingHeight();
			
			// 第5块区域
			holder.videoImages[4] = (FilletImageView) view.findViewById(R.id.channel_video_image_4);
			holder.videoImages[4].getLayoutParams().height=ScreenUtils.getBottomBarHeight();
			holder.titles[4] = (TextView) view.findViewById(R.id.tv_title_4);
			holder.times[4] = (TextView) view.findViewById(R.id.tv_time_4);
			holder.covers[4] = (ImageView) view.findViewById(R.id.image_conver_4);
			holder.covers[4].getLayoutParams().height=ScreenUtils.getPaddingHeight();
			
			// channel

			holder.channelImages[0] = (RoundImageView) view.findViewById(R.id.channel_image_0);
			holder.channelNames[0] = (TextView) view.findViewById(R.id.channel_name_0);
			holder.channelImages[0].setBorderInsideColor(0);
			holder.channelImages[0].setBorderThickness(0);
			
			holder.channelImages[1] = (RoundImageView) view.findViewById(R.id.channel_image_1);
			holder.channelNames[1] = (TextView) view.findViewById(R.id.channel_name_1);
			holder.channelImages[1].setBorderInsideColor(0);
			holder.channelImages[1].setBorderThickness(0);
			
			holder.channelImages[2] = (RoundImageView) view.findViewById(R.id.channel_image_2);
			holder.channelNames[2] = (TextView) view.findViewById(R.id.channel_name_2);
			holder.channelImages[2].setBorderInsideColor(0);
			holder.channelImages[2].setBorderThickness(0);
			
			holder.channelImages[3] = (RoundImageView) view.findViewById(R.id.channel_image_3);
			holder.channelNames[3] = (TextView) view.findViewById(R.id.channel_name_3);
			holder.channelImages[3].setBorderInsideColor(0);
			holder.channelImages[3].setBorderThickness(0);
			
			holder.channelLayouts[0] = (LinearLayout) view.findViewById(R.id.channel_layout_0);
			holder.channelLayouts[1] = (LinearLayout) view.findViewById(R.id.channel_layout_1);
			holder.channelLayouts[2] = (LinearLayout) view.findViewById(R.id.channel_layout_2);
			holder.channelLayouts[3] = (LinearLayout) view.findViewById(R.id.channel_layout_3);
			
			for (int i = 0; i < 4; i++) {
				// Each channel cell is a quarter of the screen width, e.g. 1080 / 4 = 270.
				holder.channelLayouts[i].getLayoutParams().width = ScreenUtils.screenWidth/4;
			}
			
			holder.videoItems[0] = (LinearLayout) view.findViewById(R.id.channel_video_0);
			holder.videoItems[1] = (LinearLayout) view.findViewById(R.id.channel_video_1);
			holder.videoItems[2] = (LinearLayout) view.findViewById(R.id.channel_video_2);
			holder.videoItems[3] = (LinearLayout) view.findViewById(R.id.channel_video_3);
			holder.videoItems[4] = (LinearLayout) view.findViewById(R.id.channel_video_4);
			
			holder.categoryMoreLayout = (RelativeLayout)view.findViewById(R.id.category_more_layout);
			holder.channelBar = (LinearLayout) view.findViewById(R.id.channle_bar);
			
			view.setTag(holder);	

		}else{
            holder = (ViewHolder) view.getTag();
        }
		
		// With a null category the title is left as it was, so a recycled row keeps its old text.
		if (channelVideos.get(position).getCategory() != null) {
			holder.channelTitle.setText(channelVideos.get(position).getCategory().getCategoryName());
		}
		//缺省每层隐藏
		for (int i = 0; i < 5; i++) {
			// Every card starts hidden and only cards bound below are shown again, so a row with
			// fewer videos leaves no stale cards.
			holder.videoItems[i].setVisibility(View.GONE);
		}	
		
		//视频列表第一层数据
		ArrayList<Video> videos = (ArrayList<Video>) channelVideos.get(position).getVideoList();

        View firstVideoLayout = view.findViewById(R.id.videoList_0);
		// The first video list container is forced visible on every bind.
		firstVideoLayout.setVisibility(View.VISIBLE);
		
		final Context context = parent.getContext();
		
		if (videos != null && videos.size() > 0) {
			int index = 0;
			// index always equals i, so at most the first five videos are used. A null or untitled
			// video leaves its slot hidden without shifting later ones; for example, [A, null, C]
			// shows cards 0 and 2.
			for (int i = 0; i < videos.size() && i < 5; i++) {
				if (videos.get(index) != null 
						&& !StringUtils.isEmpty(videos.get(index).getTitle())) {

					holder.videoItems[i].setVisibility(View.VISIBLE);
					holder.titles[i].setText(videos.get(index).getTitle());
					holder.times[i].setText(videos.get(index).getSeconds());
					// The placeholder goes in before the load so that a recycled card does not
					// show the previous video's image until the new one arrives.
					holder.videoImages[i].setImageResource(R.drawable.default_image);
					if (i == 0) { 
						if (videos.get(index).getHpic() != null) {
							// The raw URL is the tag that ImageHandler looks for under message
							// 200. Card 0 loads the hpic screen cover, and the other cards load
							// the bpic thumbnail.
							holder.videoImages[i].setTag(videos.get(index).getHpic());
							ImageLoader.loadScreenCover(videos.get(index).getHpic(), imageHandler);
						}
					} else { 
						if (videos.get(index).getBpic() != null) {
							holder.videoImages[i].setTag(videos.get(index).getBpic());
							ImageLoader.loadThumb(videos.get(index).getBpic(), imageHandler);
						}
					}

					//视频类型(0:正常，1：最热，2：最新)
					if(videos.get(index).getType() != null && videos.get(index).getType() > 0 ){
						// Type 1 shows the hot cover and type 2 the new cover; any other positive
						// type, a null type or a non-positive type hides it.
						holder.covers[i].setVisibility(View.VISIBLE);
						if(videos.get(index).getType() == 1){
							holder.covers[i].setImageResource(R.drawable.cover_hot);
						}else if(videos.get(index).getType() == 2){
							holder.covers[i].setImageResource(R.drawable.cover_new);
						}else{
							//没有定义类型，不显示
							holder.covers[i].setVisibility(View.GONE);
						}
					}else{
						holder.covers[i].setVisibility(View.GONE);
					}

					// The listener gets the whole video list plus the clicked index and this row's
					// position.
					holder.videoImages[i].setOnClickListener(new VideoClickListener(this, videos, index, context, position));
				}
				index++;
			}
		} else {
			for (int i = 0; i < 5; i++) {
				holder.videoImages[i].setBackgroundResource(R.drawable.default_image);
			}
		}
		
		//频道数据
		List<Channel> channels = channelVideos.get(position).getChannleList();
		if (channels != null && channels.size() > 0) {
			holder.channelBar.setVisibility(View.VISIBLE);
			// Cells past this row's channels are hidden, so a recycled row shows none of its old ones.
			for (int i = 0; i < 4; i++) {
				holder.channelLayouts[i].setVisibility(i < channels.size() ? View.VISIBLE : View.INVISIBLE);
			}
			for (int i = 0; i < channels.size() && i < 4; i++) {
				holder.channelImages[i].setImageResource(R.drawable.default_image);
				String url = channels.get(i).getImg();
				if (url != null) { 
					// Keys are row * 5 + cell, so row 2, cell 3 gives 13 and the tag "13_<url>";
					// with four cells per row, no two rows share a key. ImageHandler rebuilds the
					// same string from the position it is sent back under message 300.
					int tagKey = (position*5)+i;
					holder.channelImages[i].setTag(tagKey + "_" + url);
					ImageLoader.loadWithPosition(url, tagKey, imageHandler);
				}
				holder.channelNames[i].setText(channels.get(i).getCidName());
				
				holder.channelLayouts[i].setOnClickListener(new ChannelClickListener(this, channels.get(i), context));
			}
		} else {
			// INVISIBLE rather than GONE keeps the bar's space in the row.
			holder.channelBar.setVisibility(View.INVISIBLE);
		}
	
		// The label row is 5.4% of the screen height, e.g. 1920 * 0.054 = 103.68, which rounds to
		// 104.
		view.findViewById(R.id.video_item_lable).getLayoutParams().height=Math.round(ScreenUtils.screenHeight*0.054f);
		
		// appId must parse as an integer. Ids below 101 show the more link and other ids hide it,
		// though the click listener is attached either way.
		if (Integer.valueOf(VallarexApp.appId) < 101) {
			holder.categoryMoreLayout.setVisibility(View.VISIBLE);	
		} else {
			holder.categoryMoreLayout.setVisibility(View.GONE);	
		}
		holder.categoryMoreLayout.setOnClickListener(new CategoryClickListener(this, position, context));
		
		return view;
	}
	
	
}
