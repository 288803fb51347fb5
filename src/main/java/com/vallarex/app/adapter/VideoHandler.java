/*
 * Runs on the thread of the adapter's handler and handles three message codes. Code 100 passes a
 * DownloadInfo to OfflineHelper.refreshItemView with listView. Code 200 puts a bitmap on the cover
 * tagged with its URL, and code 300 puts one on the channel image tagged position_URL. If no
 * visible view carries the tag, for example after the row was rebound, findViewWithTag returns
 * null and the bitmap is dropped.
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

class VideoHandler extends Handler {
    final VideoAdapter adapter;

    VideoHandler(VideoAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                DownloadInfo videoObj = (DownloadInfo) msg.obj;
                OfflineHelper.refreshItemView(adapter.context, videoObj,
                        adapter.listView, 2);
                break;
            }
            case 200: {
                // obj must be a HashMap with "imageUrl" and "bitmap" entries.
                Map<String, Object> data = (HashMap<String, Object>) msg.obj;
                String imageUrl = ((String) data.get("imageUrl"));
                Bitmap bitmap = ((Bitmap) data.get("bitmap"));
                // The view found by the URL tag is cast to FilletImageView, the type getView gives
                // the cover.
                FilletImageView imageView = (FilletImageView) adapter.listView.findViewWithTag(imageUrl);
                // Nothing is drawn unless both the view and the bitmap exist.
                if (imageView != null && bitmap != null) {
                    if (imageView != null) {
                        if (imageView instanceof ImageView) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setBackgroundDrawable(new BitmapDrawable(
                                    bitmap));
                        }
                    }
                }
                break;
            }
            case 300: {
                Map<String, Object> data = (HashMap<String, Object>) msg.obj;
                String imageUrl = ((String) data.get("imageUrl"));
                Bitmap bitmap = ((Bitmap) data.get("bitmap"));
                // The position is combined with the URL to match getView's channel-image tag, for
                // example 4 and "u" give "4_u".
                Integer position = (Integer) data.get("position");
                RoundImageView imageView = (RoundImageView) adapter.listView.findViewWithTag(position + "_" + imageUrl);
                if (imageView != null && bitmap != null) {
                    if (imageView != null) {
                        if (imageView instanceof ImageView) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setBackgroundDrawable(new BitmapDrawable(
                                    bitmap));
                        }
                    }
                }
                break;
            }

            default:
                break;
        }
    }
}
