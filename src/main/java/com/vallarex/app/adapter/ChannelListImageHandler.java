/*
 * Applies asynchronously loaded cover bitmaps to channel list rows. For what 300, obj is a map
 * with keys imageUrl, bitmap and position. The handler rebuilds the "position_url" tag and
 * searches the adapter's listView for it. If the row has scrolled away or been rebound, no view
 * matches and the bitmap is dropped. Any other what value is ignored.
 */
package com.vallarex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.HashMap;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ChannelListImageHandler extends Handler {
    final ChannelListAdapter adapter;
    ChannelListImageHandler(ChannelListAdapter adapter){this.adapter=adapter;}
    @Override
    public void handleMessage(Message msg) {
        HashMap imageMap;
        String imageUrl;
        Bitmap bitmap;
        RoundImageView item;
        switch(msg.what) {
            case 300:
                imageMap = (HashMap)msg.obj;
                imageUrl = (String)imageMap.get("imageUrl");
                bitmap = (Bitmap)imageMap.get("bitmap");
                Integer position = (Integer)imageMap.get("position");
                // Position 2 with URL u searches for tag "2_u", the same string getView set on
                // that cover.
                item = (RoundImageView)this.adapter.listView.findViewWithTag(position + "_" + imageUrl);
                // A missing view or a null bitmap leaves the placeholder in place.
                if(item != null && bitmap != null && item != null) {
                    if(item instanceof ImageView) {
                        item.setImageBitmap(bitmap);
                    } else {
                        item.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                }
            default:
        }
    }
}
