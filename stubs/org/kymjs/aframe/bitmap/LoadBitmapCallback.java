/*
 * Small replacement of KJFrameForAndroid 1.x's bitmap.LoadBitmapCallback, written for this app's
 * callers: receives a bitmap loaded by KJBitmap.loadBmpWithWH (null when loading failed).
 */
package org.kymjs.aframe.bitmap;

import android.graphics.Bitmap;

public interface LoadBitmapCallback {
	void doSomething(Bitmap bitmap);
}
