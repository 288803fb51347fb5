/*
 * Applies async results to VideoListAdapter's rows on the handler's looper thread. Message 100
 * hands a DownloadInfo to OfflineHelper.refreshItemView together with the list. Messages 200 and
 * 300 carry a map with the image URL and bitmap and are matched to a view by the same tags getView
 * set; 300 also carries the row position for its combined tag.
 */
package com.vallarex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.OfflineHelper;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.ui.widget.RoundImageView;

class VideoListHandler extends Handler {
	final VideoListAdapter adapter;

	VideoListHandler(VideoListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100: // 更新状态
				DownloadInfo info = (DownloadInfo) msg.obj;
				OfflineHelper.refreshItemView(adapter.context, info, adapter.listView, 2);
				break;
			case 200:// 获得图片
				@SuppressWarnings("unchecked")
				Map<String, Object> imageMap = (HashMap<String, Object>) msg.obj;
				String imgUrl = (String) imageMap.get("imageUrl");
				Bitmap bitmap = (Bitmap) imageMap.get("bitmap");
				// 使用ImageView显示视频的缩略图
				FilletImageView bpicImageView = (FilletImageView) adapter.listView.findViewWithTag(imgUrl);
				// A null view means the row scrolled away or was rebound to another URL, so the
				// thumbnail is dropped.
				if (bpicImageView != null && bitmap != null) {
					if (bpicImageView != null) {
						if(bpicImageView instanceof ImageView)
						{
							bpicImageView.setImageBitmap(bitmap);
						}else
						{
							bpicImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
						}
					}
				}
				break;
			case 300:
				@SuppressWarnings("unchecked")
				Map<String, Object> imageChannel = (HashMap<String, Object>) msg.obj;
				String imageUrl = (String) imageChannel.get("imageUrl");
				Bitmap imageBitmap = (Bitmap) imageChannel.get("bitmap");
				Integer pos = (Integer) imageChannel.get("position");
				// 使用ImageView显示频道的图标
				RoundImageView channelImageView = (RoundImageView) adapter.listView.findViewWithTag(pos + "_" + imageUrl);
				// The key must match getView's tag exactly, as position, underscore, URL; row 4
				// with icon u looks up 4_u.
				if (channelImageView != null && imageBitmap != null) {
					if (channelImageView != null) {
						if(channelImageView instanceof ImageView)
						{
							channelImageView.setImageBitmap(imageBitmap);
						}else
						{
							channelImageView.setBackgroundDrawable(new BitmapDrawable(imageBitmap));
						}
					}
				}
				break;

		}
	}
}
