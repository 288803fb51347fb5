/*
 * Supplies the banner pager's pages. Each call builds a new rounded image view with a default
 * picture and tags it with the video's cover URL. It then asks ImageLoader to fetch that cover
 * through BannerImageHandler, which finds the view again by the same tag. In loop mode the pager
 * reports Integer.MAX_VALUE pages, and positions are folded back into the list by modulo.
 */
package com.vallarex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallarex.app.framework.util.ListUtils;
import com.vallarex.app.ui.autoscrollviewpager.AutoScrollPagerAdapter;
import com.vallarex.app.ui.autoscrollviewpager.AutoScrollViewPager;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

public class ImagePagerAdapter extends AutoScrollPagerAdapter {

	ArrayList<Video> videos;
	
	Context context;
	
	/**
	 * List size taken at construction; getRealPosition wraps by it, while getCount reads the
	 * current size.
	 */
	private int count;
	private boolean loop;
	AutoScrollViewPager viewPager;

	private Handler imageHandler = new BannerImageHandler(this);

	public ImagePagerAdapter(Context context,ArrayList<Video> videos,AutoScrollViewPager viewPager) {
		this.context=context;
		this.videos=videos;
		this.count = ListUtils.sizeOf(videos);
		this.loop = false;
		this.viewPager = viewPager;
	}

	private int getRealPosition(int position) {
		// With loop on and 4 videos, page 9 maps to 9 % 4 = 1; with loop off the position is used
		// unchanged.
		return loop ? position % count : position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ImageHolder holder = null;
		FilletImageView image=null;
		try{
			holder = new ImageHolder();
			image = new FilletImageView(context);
			holder.image = image;
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

			holder.image.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.image_radius));
			// This holder tag is replaced below by the image URL whenever hpic is present; the URL
			// tag is what BannerImageHandler searches for.
			image.setTag(holder);
			holder.image.setImageResource(R.drawable.default_image);
			if(videos.get(getRealPosition(position)).getHpic()!=null) {
				holder.image.setTag(videos.get(getRealPosition(position)).getHpic());
				ImageLoader.loadScreenCover(videos.get(getRealPosition(position)).getHpic(), imageHandler);
			}
			// The raw page position is passed; ImageClickListener does its own wrap against the
			// list size.
			image.setOnClickListener(new ImageClickListener(this,position));
		}catch(Exception e)
		{
			Log.e("ImagePagerAdapter getView", e.getLocalizedMessage());
		}
		
		// 图片控件未能创建时返回原视图
		return image == null ? view : image;
	}
	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public ImagePagerAdapter setLoop(boolean loop) {
		this.loop = loop;
		return this;
	}
	@Override
	public int getCount() {
		return loop ? Integer.MAX_VALUE : ListUtils.sizeOf(videos);
	}
}
