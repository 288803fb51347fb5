/*
 * Wraps one shared KJBitmap instance to either display an image straight into a View or load it
 * and deliver a scaled Bitmap to a Handler. The load paths attach a ScaledBitmapCallBack or
 * ScaledBitmapWithExtrasCallBack, which scales to the same size requested from KJBitmap and posts
 * a map under a fixed what code.
 */
package com.vallarex.app.video;

import android.os.Handler;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.bitmap.KJBitmap;

import com.vallarex.app.framework.util.ScreenUtils;

public class ImageLoader {
    private static KJBitmap bitmapLoader = KJBitmap.create();

    public static void display(View view, String imageUrl) {
        bitmapLoader.display(view, imageUrl, 300, 300);
    }

    public static void displaySized(View view, String imageUrl, int width, int height) {
        bitmapLoader.display(view, imageUrl, width, height);
    }

    private static void loadBitmap(String imageUrl, int width, int height, Handler handler, int messageWhat) {
        bitmapLoader.loadBmpWithWH(imageUrl, width, height, new ScaledBitmapCallBack(width, height, imageUrl, messageWhat, handler));
    }

    /**
     * The handler gets what 300 and a map holding position, imageUrl and bitmap, with the bitmap
     * scaled to 300 x 300.
     */
    public static void loadWithPosition(String imageUrl, int position, Handler handler) {
        Map<String, Object> map = new HashMap();
        map.put("position", position);
        loadBitmapWithExtras(imageUrl, map, 300, 300, handler, 300);
    }

    public static void loadScreenCover(String imageUrl, Handler handler) {
        // Width is 2.43 times the banner height, truncated: a banner height of 150 gives 364 x
        // 150, because 150 * 2.43 = 364.5.
        int width = (int)(ScreenUtils.getBannerHeight() * 2.43);
        int height = ScreenUtils.getBannerHeight();
        loadBitmap(imageUrl, width, height, handler, 200);
    }

    private static void loadBitmapWithExtras(String imageUrl, Map extras, int width, int height, Handler handler, int messageWhat) {
        bitmapLoader.loadBmpWithWH(imageUrl, width, height, new ScaledBitmapWithExtrasCallBack(width, height, extras, imageUrl, messageWhat, handler));
    }

    public static void displayThumb(View view, String imageUrl) {
        bitmapLoader.display(view, imageUrl, 200, 200);
    }

    public static void loadThumb(String imageUrl, Handler handler) {
        // Uses what 200, like loadScreenCover, so a handler that receives both tells them apart
        // only by the imageUrl in the map.
        loadBitmap(imageUrl, 348, 200, handler, 200);
    }
}
