package com.vallarex.app.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Delivers async cover bitmaps to grid cells, matched by position and URL.
 */
class ChannelGridImageHandler extends Handler {
    final ChannelGridAdapter adapter;
    ChannelGridImageHandler(ChannelGridAdapter adapter){this.adapter=adapter;}
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 300:
                // obj must be a HashMap with imageUrl, bitmap and position, and any other type
                // makes the cast throw.
                HashMap imageMap = (HashMap)msg.obj;
                String imageUrl = (String)imageMap.get("imageUrl");
                Bitmap bitmap = (Bitmap)imageMap.get("bitmap");
                Integer position = (Integer)imageMap.get("position");
                // The key is the "position_url" tag of the cell that asked for the image.
                ImageView item = (ImageView)this.adapter.gridView.findViewWithTag(position + "_" + imageUrl);
                // A cell reused for another item no longer has this tag, so a late bitmap is
                // dropped.
                if(item != null && bitmap != null) {
                    item.setImageBitmap(bitmap);
                }
                break;
            default:
        }
    }
}
