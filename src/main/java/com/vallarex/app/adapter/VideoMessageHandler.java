/*
 * Applies asynchronous results to SearchResultAdapter's rows on the handler's thread. Codes 200
 * and 300 carry a map with "imageUrl" and "bitmap" ("position" as well for 300) and set the poster
 * or the channel icon on the view found by the tag getView assigned. Code 100 carries a
 * DownloadInfo posted by onDownloadUpdate and has OfflineHelper refresh that item's row. Messages
 * with other codes are dropped.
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

class VideoMessageHandler extends Handler {
    final SearchResultAdapter adapter;

    VideoMessageHandler(SearchResultAdapter adapterParam) {
        this.adapter = adapterParam;
    }

    @Override
    public void handleMessage(Message msg) {
        // 得到下载结果
        switch (msg.what) {
            // 下载成功
            case 200: {
                @SuppressWarnings("unchecked")
                Map<String, Object> imageObj = (HashMap<String, Object>) msg.obj;
                // A row recycled to another URL no longer carries this tag, so the lookup fails
                // and the late bitmap is discarded instead of being drawn on the wrong row.
                String imageUrl = (String) imageObj.get("imageUrl");
                Bitmap downImage = (Bitmap) imageObj.get("bitmap");
                // 找到对应TAG的ImageView
                FilletImageView imageView = (FilletImageView) adapter.listView
                        .findViewWithTag(imageUrl);
                // 填充数据
                if (imageView != null && downImage != null
                        && imageView != null) {
                    if(imageView instanceof ImageView){
                        imageView.setImageBitmap(downImage);
                    }else{

                        imageView.setBackgroundDrawable(new BitmapDrawable(downImage));
                    }
                }

            }
            break;
            case 300: {
                // 得到数据
                @SuppressWarnings("unchecked")
                Map<String, Object> imageObj = (HashMap<String, Object>) msg.obj;
                String channelImageUrl = (String) imageObj.get("imageUrl");
                Bitmap channelBitmap = (Bitmap) imageObj.get("bitmap");
                // The tag is the position, "_" and the URL, for example "2_x.png", matching the
                // channel-icon tag set in getView.
                Integer position = (Integer) imageObj.get("position");
                // 找到对应TAG的ImageView
                RoundImageView channelImageView = (RoundImageView) adapter.listView
                        .findViewWithTag(position + "_" + channelImageUrl);
                // 填充数据
                if (channelImageView != null && channelBitmap != null
                        && channelImageView != null) {
                    if(channelImageView instanceof ImageView){
                        channelImageView.setImageBitmap(channelBitmap);
                    }else{

                        channelImageView.setBackgroundDrawable(new BitmapDrawable(channelBitmap));
                    }
                }

            }
            break;
            // Here msg.obj is the DownloadInfo itself, not a map, and the refresh receives the
            // adapter's context and list view with 2 as the last argument.
            case 100: {
                // 下载任务信息
                DownloadInfo info = (DownloadInfo) msg.obj;
                // 更新UI显示
                OfflineHelper.refreshItemView(adapter.context, info,
                        adapter.listView, 2);
            }
            break;
        }
    }
}
