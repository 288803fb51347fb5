/*
 * Applies asynchronous results to the adapter's list on the handler's thread. Code 100 passes a
 * DownloadInfo to OfflineHelper.refreshItemView. Codes 200 and 300 carry a map with imageUrl and
 * bitmap, and code 300 also carries position. For those two codes the bitmap is set on the list
 * view whose tag matches the one getView stored.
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

class DownloadHandler extends Handler{
    final ChannelRankingVideoAdapter adapter;
    DownloadHandler(ChannelRankingVideoAdapter adapter){
        super();
        this.adapter = adapter;
    }
    @Override
        public void handleMessage(Message msg) {
            // These codes must match the what values senders use, such as 100 from
            // sendDownloadUpdate.
            switch (msg.what) {
                case 100: // 更新下载
                    DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                    OfflineHelper.refreshItemView(adapter.context, downloadInfo, adapter.listView, 2);
                    break;
                case 200: // 更新缩略图
                    HashMap<String, Object> imageMap = (HashMap<String, Object>) msg
                            .obj;
                    String imageUrl = (String) imageMap.get("imageUrl");
                    Bitmap bitmap = (Bitmap) imageMap.get("bitmap");
                    // A null result means no row in the list carries this URL tag now, so the
                    // bitmap is not applied.
                    FilletImageView image = (FilletImageView) adapter.listView.findViewWithTag(imageUrl);
                    if (image != null) {
                        if (bitmap == null || image == null) {
                            // This return leaves handleMessage entirely, so the positioned lookup
                            // below is skipped as well.
                            return;
                        }
                        if (image instanceof ImageView) {
                            image.setImageBitmap(bitmap);
                        } else {
                            image.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        }
                    }
                    // no break: continues with the positioned image lookup below
                case 300: // 更新缩略图
                    HashMap<String, Object> channelImageMap = (HashMap<String, Object>) msg.obj;
                    String channelImageUrl = (String) channelImageMap.get("imageUrl");
                    Bitmap channelBitmap = (Bitmap) channelImageMap.get("bitmap");
                    Integer position = (Integer) channelImageMap.get("position");
                    // The tag must equal the one getView set on the channel image: position, an
                    // underscore, then the URL, e.g. position 4 looks for "4_" followed by the
                    // URL.
                    RoundImageView channelImage = (RoundImageView) adapter.listView.findViewWithTag(position + "_" + channelImageUrl);
                    if (channelImage != null && channelBitmap != null && channelImage != null) {
                        if (channelImage instanceof ImageView) {
                            channelImage.setImageBitmap(channelBitmap);
                        } else {
                            channelImage.setBackgroundDrawable(new BitmapDrawable(channelBitmap));
                        }
                    }
                    break;
            }
        }
}
