/*
 * Applies a downloaded banner bitmap to the pager page it belongs to. ImagePagerAdapter tags each
 * page's image view with its cover URL and hands this handler to ImageLoader.loadScreenCover. A
 * message 200 then carries a map with that URL and the bitmap, and the bitmap is matched to the
 * page by that tag.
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

class BannerImageHandler extends Handler {
    final ImagePagerAdapter adapter;

    BannerImageHandler(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored.
        switch (msg.what) {
            case 200:// 获得图片
                @SuppressWarnings("unchecked")
                Map<String, Object> imageMap = (HashMap<String, Object>) msg.obj;
                String imgUrl = (String) imageMap.get("imageUrl");
                Bitmap bitmap = (Bitmap) imageMap.get("bitmap");
                // 使用ImageView显示视频的缩略图
                FilletImageView bpicImageView = (FilletImageView) adapter.viewPager.findViewWithTag(imgUrl);
                // A null view means no page in the pager still carries that URL tag, so the bitmap
                // is dropped.
                if (bpicImageView != null && bitmap != null) {
                    if (bpicImageView != null) {
						if(bpicImageView instanceof ImageView)
						{
							bpicImageView.setImageBitmap(bitmap);
						}else
						{
							bpicImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
						}
                    }
                }
                break;
        }
    }
}
