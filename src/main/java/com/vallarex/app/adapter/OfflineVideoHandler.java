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

/**
 * Runs on the thread that created the adapter and applies results to rows that are still shown,
 * found by their view tags.
 */
class OfflineVideoHandler extends Handler {

    final OfflineVideoAdapter adapter;

    OfflineVideoHandler(OfflineVideoAdapter offlineVideoAdapter) {
        super();
        this.adapter = offlineVideoAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            // Redraws one download row in place.
            case 100:
                DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                OfflineHelper.refreshItemView(adapter.context, downloadInfo, adapter.listView, 2);
                break;
            // Code 200 carries a poster bitmap keyed by bare URL; if the row has scrolled away or
            // the bitmap is null, nothing is drawn.
            case 200:
                // 根据URL取得相应的控件，然后设置图片
                // 携带图片信息的结构体
                HashMap<String, Object> hash = (HashMap<String, Object>) msg.obj;
                String imgUrl = (String) hash.get("imageUrl");
                Bitmap d = (Bitmap) hash.get("bitmap");
                // 根据TAG找到相应的显示控件
                FilletImageView imageView = (FilletImageView) adapter.listView.findViewWithTag(imgUrl);
                if (imageView != null && d != null) {
                    if (imageView instanceof ImageView) {
                        if (imageView != null) {
                            imageView.setImageBitmap(d);
                        }
                    } else {
                        imageView.setBackgroundDrawable(new BitmapDrawable(d));
                    }
                }
                break;
            // Code 300 carries a channel image plus its position, rebuilt into the same
            // "position_url" tag set in getView.
            case 300:
                // 根据URL取得相应的控件，然后设置图片
                // 携带图片信息的结构体
                HashMap<String, Object> hash2 = (HashMap<String, Object>) msg.obj;
                String imgUrl2 = (String) hash2.get("imageUrl");
                Bitmap d2 = (Bitmap) hash2.get("bitmap");
                Integer pos = (Integer) hash2.get("position");
                RoundImageView imageView2 = (RoundImageView) adapter.listView.findViewWithTag(pos + "_" + imgUrl2);
                if (imageView2 != null && d2 != null) {
                    if (imageView2 instanceof ImageView) {
                        if (imageView2 != null) {
                            imageView2.setImageBitmap(d2);
                        }
                    } else {
                        imageView2.setBackgroundDrawable(new BitmapDrawable(d2));
                    }
                }
                break;
            default:
                break;
        }
    }
}
