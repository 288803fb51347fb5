/*
 * Works like ScaledBitmapCallBack but puts imageUrl and bitmap into the caller's extras map, which
 * becomes message.obj. ImageLoader.loadWithPosition passes a map that holds position, so that
 * handler receives position, imageUrl and bitmap in one map under what 300.
 */
package com.vallarex.app.video;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Map;

import org.kymjs.aframe.bitmap.LoadBitmapCallback;
import org.kymjs.aframe.bitmap.utils.BitmapHelper;

final class ScaledBitmapWithExtrasCallBack implements LoadBitmapCallback {
    final int width;
    final int height;
    final Map extras;
    final String imageUrl;
    final int messageWhat;
    final Handler handler;

    ScaledBitmapWithExtrasCallBack(int width, int height, Map extras, String imageUrl, int messageWhat, Handler handler) {
        this.width = width;
        this.height = height;
        this.extras = extras;
        this.imageUrl = imageUrl;
        this.messageWhat = messageWhat;
        this.handler = handler;
    }

    public void doSomething(Bitmap bitmap) {
        try {
            Bitmap scaled = BitmapHelper.scaleWithWH(bitmap, width, height);
            Message message = Message.obtain();
            // Writes into the map it was given, so any existing imageUrl or bitmap entries are
            // replaced and the caller's own map object travels in the message.
            extras.put("imageUrl", imageUrl);
            extras.put("bitmap", scaled);
            message.obj = extras;
            message.what = messageWhat;
            handler.sendMessage(message);
        } catch (Exception e) {
            Log.e("KJBitmapUtil LoadBitmapCallback doSomething:", e.getLocalizedMessage());
        }
    }
}
