/*
 * Turns an img src from VideoListAdapter's title HTML into a drawable by parsing it as a resource
 * id; bounds are set to the intrinsic size because a drawable's bounds start out empty.
 */
package com.vallarex.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 视频播放列表的图片
 *
 */
class DrawableImageGetter implements Html.ImageGetter {
	final VideoListAdapter adapter;
	DrawableImageGetter(VideoListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Drawable getDrawable(String source) {
  	Drawable drawable = adapter.context.getResources().getDrawable(Integer.parseInt(source));
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      return drawable;
  }
}
