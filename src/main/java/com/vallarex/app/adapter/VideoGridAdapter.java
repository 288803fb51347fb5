/*
 * Binds ranking videos to grid cells that show a thumbnail, title, duration and, for the first
 * three cells, a rank badge. Thumbnails are loaded straight into the cell's image by
 * ImageLoader.displaySized, at a size derived from the bottom-bar height. Each thumbnail tap goes
 * to RankingItemClickListener, which reads this adapter's list and context.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

/**
 * 描述:排行榜视频列表适配器（横排）
 */
public class VideoGridAdapter extends BaseAdapter {

	ArrayList<Video> videos;
	Context context;

	public VideoGridAdapter(Context context, ArrayList<Video> videos) {
		this.context = context;
		this.videos = videos;

	}

	@Override
	public int getCount() {
		return videos == null ? 0 : videos.size();
	}

	@Override
	public Object getItem(int arg0) {

		return videos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GridViewHolder holder = new GridViewHolder();
		try {
			// A fresh cell is inflated only when there is no view to reuse and the position lies
			// inside the list; otherwise the holder is read back from the view's tag.
			if (convertView == null && videos != null && videos.size() > position) {
				view = LayoutInflater.from(context).inflate(
						R.layout.home_ranking_gridview_adapter, null);

				holder.image = (FilletImageView) view
						.findViewById(R.id.gride_video_image);
				holder.image.getLayoutParams().height = ScreenUtils.getBottomBarHeight();

				holder.badge = (ImageView)view.findViewById(R.id.image_conver);
				
				holder.time = (TextView) view.findViewById(R.id.tv_time);
				holder.title = (TextView) view.findViewById(R.id.tv_title);

				view.setTag(holder);
			} else {
				holder = (GridViewHolder) view.getTag();
			}
			Video video = videos.get(position);

			holder.title.setText(video.getTitle());
			holder.time.setText(video.getSeconds());
			holder.image.setImageResource(R.drawable.default_image);
			// The first three positions get rank badges 1 to 3; the rest hide the badge.
			if(position < 3){
				// Unlike the list adapter, this grid applies the badge height each time a badge is
				// shown rather than once at inflation.
				holder.badge.getLayoutParams().height = ScreenUtils.getPaddingHeight();
				holder.badge.setVisibility(View.VISIBLE);
				if(position ==0){
					holder.badge.setImageResource(R.drawable.top_mark1);
				}else if(position == 1){
					holder.badge.setImageResource(R.drawable.top_mark2);
				}else if(position == 2){
					holder.badge.setImageResource(R.drawable.top_mark3);
				}
			}else{
				holder.badge.setVisibility(View.GONE);
			}
			if (videos.get(position).getBpic() != null) {
				String image = videos.get(position).getBpic();
				holder.image.setTag(image);

				// The width is 1.8 times the height, e.g. a bottom-bar height of 100 gives a width
				// of 180.
				int width = (int) (ScreenUtils.getBottomBarHeight() * 1.8);
				int height = ScreenUtils.getBottomBarHeight();

				ImageLoader.displaySized(holder.image, image, width, height);
			}
			// This is set on every bind so that the listener's position follows the video the
			// recycled cell now shows.
			holder.image.setOnClickListener(new RankingItemClickListener(this, position));
		} catch (Exception e) {
			// Any exception while binding is logged, and the view is returned in whatever state it
			// reached.
			Log.e("VideoGridViewAdapter", e.getLocalizedMessage());
		}
		return view;
	}


}
