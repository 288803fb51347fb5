/*
 * Delivers bitmaps loaded for ChannelVideoAdapter into the row views that asked for them. Each
 * message carries a map with imageUrl and bitmap. Code 200 finds a video card tagged with the bare
 * URL, while code 300 also carries a position and finds a channel image tagged "position_url".
 * When the lookup finds no view, as happens after a row is rebound to another image, the bitmap is
 * dropped; other codes are ignored.
 */
package com.vallarex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.vallarex.app.ui.widget.FilletImageView;

import java.util.HashMap;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ImageHandler extends Handler {
    final ChannelVideoAdapter adapter;

    ImageHandler(ChannelVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200: 
                HashMap map = (HashMap)msg.obj;
                String imageUrl = (String)map.get("imageUrl");
                Bitmap bitmap = (Bitmap)map.get("bitmap");
                // The view found by a bare-URL tag is cast to FilletImageView, so only video cards
                // may carry such tags.
                FilletImageView imageView = (FilletImageView)adapter.listView.findViewWithTag(imageUrl);
                if (imageView != null && bitmap != null && imageView != null) {
                    if (imageView instanceof ImageView) {              
                       imageView.setImageBitmap(bitmap);
                    } else {
                    	imageView.setBackgroundDrawable(new BitmapDrawable(bitmap)); 
                    }
                }
                break;

            case 300: 
                HashMap channelImageMap = (HashMap)msg.obj;
                String channelImageUrl = (String)channelImageMap.get("imageUrl");
                Bitmap channelBitmap = (Bitmap)channelImageMap.get("bitmap");
                Integer position = (Integer)channelImageMap.get("position");
                // The key must match the tag built in ChannelVideoAdapter; for example, position
                // 13 gives "13_<url>".
                RoundImageView channelImageView = (RoundImageView)adapter.listView.findViewWithTag((new StringBuilder()).append(position).append("_").append(channelImageUrl).toString());
                if (channelImageView != null && channelBitmap != null && channelImageView != null) {
                    if (channelImageView instanceof ImageView) {           
                        channelImageView.setImageBitmap(channelBitmap);
                    } else {
                        channelImageView.setBackgroundDrawable(new BitmapDrawable(channelBitmap));
                    }
                }
                break;

            default:
                return;
        }
    }
}
