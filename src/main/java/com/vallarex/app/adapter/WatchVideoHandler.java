/*
 * Carries out main-thread UI updates for WatchVideoAdapter's list. For what 100, obj is a
 * DownloadInfo that is handed to OfflineHelper.refreshItemView with the owner's context and list.
 * For what 200, obj is a map with imageUrl and bitmap, applied to the FilletImageView tagged with
 * that URL. For what 300, the map also holds a position, and the bitmap goes to the RoundImageView
 * tagged "position_url". A view that is not found or a null bitmap is skipped, and other what
 * values are ignored.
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

class WatchVideoHandler extends Handler {
    final WatchVideoAdapter owner;
    WatchVideoHandler(WatchVideoAdapter owner){
        this.owner=owner;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                DownloadInfo info = (DownloadInfo) msg.obj;
                // Passes the owner's context and listView through unchanged, together with the
                // constant 2.
                OfflineHelper.refreshItemView(owner.context, info, owner.listView, 2);
                break;
            case 200:
                Map<String, Object> imageMap = (HashMap<String, Object>) msg.obj;
                String imageUrl = (String) imageMap.get("imageUrl");
                Bitmap bitmap = (Bitmap) imageMap.get("bitmap");
                // The tag is the bare URL, and findViewWithTag returns the first matching view, so
                // only one photo per URL receives the bitmap.
                FilletImageView imageView = (FilletImageView) owner.listView.findViewWithTag(imageUrl);
                if (imageView != null) {
                    if (bitmap != null && imageView != null) {
                        if (imageView instanceof ImageView) {
                            // FilletImageView is an ImageView here, so the bitmap is set directly;
                            // the background branch is not reached.
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        }
                    }
                }
                break;
            case 300:
                imageMap = (HashMap<String, Object>) msg.obj;
                imageUrl = (String) imageMap.get("imageUrl");
                bitmap = (Bitmap) imageMap.get("bitmap");
                Integer position = (Integer) imageMap.get("position");
                // Position 4 with URL u searches for tag "4_u", the row-qualified form that keeps
                // equal URLs in different rows apart.
                RoundImageView item = (RoundImageView) owner.listView.findViewWithTag(position + "_" + imageUrl);
                if (item != null) {
                    if (bitmap != null && item != null) {
                        if (item instanceof ImageView) {
                            item.setImageBitmap(bitmap);
                        } else {
                            item.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        }
                    }
                }
                break;
        }
    }
}
