/*
 * Small replacement of KJFrameForAndroid 1.x's bitmap.utils.BitmapHelper, written for this app's
 * callers: scales a bitmap to a given width and height.
 */
package org.kymjs.aframe.bitmap.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapHelper {

	/** A copy of src scaled to w x h; src itself when it is null or w or h is 0. */
	public static Bitmap scaleWithWH(Bitmap src, double w, double h) {
		if (w == 0 || h == 0 || src == null) {
			return src;
		}
		Matrix matrix = new Matrix();
		matrix.postScale((float) (w / src.getWidth()), (float) (h / src.getHeight()));
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}
}
