/*
 * Puts loaded images into the rows of an OfflineAdapter's list, on the thread this handler is
 * bound to. Each message carries a map with "imageUrl" and "bitmap" ("position" as well for code
 * 300), and the handler finds the row view by the same tag getView gave it. Code 200 fills the
 * poster image, which is tagged with the bare URL, and code 300 fills the round channel icon,
 * which is tagged "position_url". Messages with other codes are ignored.
 */
package com.vallarex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.vallarex.app.ui.widget.FilletImageView;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ImageLoadHandler extends Handler {
    final OfflineAdapter adapter;

    ImageLoadHandler(OfflineAdapter adapterParam) {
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
                // Looking the view up by tag, rather than holding a reference to it, means a
                // recycled row that now shows another URL is not found, so a late bitmap is
                // dropped instead of landing on the wrong row.
                String imageUrl = (String) imageObj.get("imageUrl");
                Bitmap downImage = (Bitmap) imageObj.get("bitmap");
                
                // 找到对应TAG的ImageView
                FilletImageView imageView = (FilletImageView) adapter.listView
                        .findViewWithTag(imageUrl);

                // 填充数据
                if (imageView != null && downImage != null && imageView != null) {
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
                // The position is part of the tag so that rows sharing one channel image URL still
                // map to separate views; for example, row 3 with a.png is tagged "3_a.png".
                Integer position = (Integer) imageObj.get("position");
                // 找到对应TAG的ImageView
                RoundImageView channelImageView = (RoundImageView) adapter.listView
                        .findViewWithTag(position + "_" + channelImageUrl);
                // 填充数据
                if (channelImageView != null && channelBitmap != null && channelImageView != null) {
                    if(channelImageView instanceof ImageView){
                        channelImageView.setImageBitmap(channelBitmap);
                    }else{

                        channelImageView.setBackgroundDrawable(new BitmapDrawable(channelBitmap));
                    }
                }

            }
                break;
        }
    }
}
