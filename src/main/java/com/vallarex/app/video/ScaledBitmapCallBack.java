/*
 * Receives a loaded bitmap from KJBitmap, scales it to the requested size and hands it to a
 * Handler. ImageLoader.loadBitmap creates one for each request; the message's what is the caller's
 * code and its obj is a new map with the keys imageUrl and bitmap.
 */
package com.vallarex.app.video;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.bitmap.LoadBitmapCallback;
import org.kymjs.aframe.bitmap.utils.BitmapHelper;

final class ScaledBitmapCallBack implements LoadBitmapCallback {
    final int width;
    final int height;
    final String imageUrl;
    final int messageWhat;
    final Handler handler;

    ScaledBitmapCallBack(int width, int height, String imageUrl, int messageWhat, Handler handler) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
        this.messageWhat = messageWhat;
        this.handler = handler;
    }

    @Override
    public void doSomething(Bitmap bitmap) {
        // Any exception while scaling or sending is logged, and the handler then receives nothing
        // for this url.
        try {
            Bitmap scaled = BitmapHelper.scaleWithWH(bitmap, width, height);
            Message message = Message.obtain();
            Map map = new HashMap();
            map.put("imageUrl", imageUrl);
            map.put("bitmap", scaled);
            message.obj = map;
            message.what = messageWhat;
            handler.sendMessage(message);
        } catch (Exception e) {
            Log.e("KJBitmapUtil LoadBitmapCallback doSomething:", e.getLocalizedMessage());
        }
    }
}
