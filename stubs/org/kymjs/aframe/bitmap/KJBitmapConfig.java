/*
 * Small replacement of KJFrameForAndroid 1.x's bitmap.KJBitmapConfig, written for this app's
 * callers: the image size the app sets on it.
 */
package org.kymjs.aframe.bitmap;

public class KJBitmapConfig {
	public int width;
	public int height;
}
