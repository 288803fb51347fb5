/*
 * Runs on the adapter's handler and applies results of background work to views found in the list
 * by tag. Code 100 hands a changed DownloadInfo to OfflineHelper.refreshItemView to update the row
 * in place. Codes 200 and 300 carry a map with the image url and the bitmap, and for 300 also the
 * row position; they set the bitmap on the thumbnail or channel image whose tag matches. Any other
 * code is ignored.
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

import org.kymjs.aframe.ui.widget.RoundImageView;

class OfflineVideoHandler extends Handler {

    final OfflineVideoAdapter adapter;

    OfflineVideoHandler(OfflineVideoAdapter offlineVideoAdapter) {
        super();
        this.adapter = offlineVideoAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 100:
                DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                OfflineHelper.refreshItemView(adapter.context, downloadInfo, adapter.listView, 2);
                break;
            case 200:
                // 根据URL取得相应的控件，然后设置图片
                // 携带图片信息的结构体
                HashMap<String, Object> imageMap = (HashMap<String, Object>) msg.obj;
                String imgUrl = (String) imageMap.get("imageUrl");
                Bitmap bitmap = (Bitmap) imageMap.get("bitmap");
                // 根据TAG找到相应的显示控件
                FilletImageView imageView = (FilletImageView) adapter.listView.findViewWithTag(imgUrl);
                if (imageView != null && bitmap != null) {
                    if (imageView instanceof ImageView) {
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    } else {
                        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                }
                break;
            case 300:
                // 根据URL取得相应的控件，然后设置图片
                // 携带图片信息的结构体
                HashMap<String, Object> channelImageMap = (HashMap<String, Object>) msg.obj;
                String channelImageUrl = (String) channelImageMap.get("imageUrl");
                Bitmap channelBitmap = (Bitmap) channelImageMap.get("bitmap");
                Integer position = (Integer) channelImageMap.get("position");
                // The key is rebuilt as in getView; e.g. position 3 and url u look up 3_u, so only
                // the row bound at that position with that url matches.
                RoundImageView channelImageView = (RoundImageView) adapter.listView.findViewWithTag(position + "_" + channelImageUrl);
                if (channelImageView != null && channelBitmap != null) {
                    if (channelImageView instanceof ImageView) {
                        if (channelImageView != null) {
                            channelImageView.setImageBitmap(channelBitmap);
                        }
                    } else {
                        channelImageView.setBackgroundDrawable(new BitmapDrawable(channelBitmap));
                    }
                }
                break;
            default:
                break;
        }
    }
}
