/*
 * Small replacement of KJFrameForAndroid 1.x's ui.ViewInject, written for this app's callers:
 * shows a long toast (callers are on the main thread).
 */
package org.kymjs.aframe.ui;

import android.app.ActivityThread;
import android.widget.Toast;

public class ViewInject {

	public static void longToast(String msg) {
		Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_LONG).show();
	}
}
