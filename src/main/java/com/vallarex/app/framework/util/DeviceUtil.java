/*
 * Device helpers: showToast creates and shows a Toast with the given duration, and
 * isResizeSupported checks for API level 11 (Honeycomb) or later.
 */
package com.vallarex.app.framework.util;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

/**
 * 设备相关工具
 */
public class DeviceUtil {

	/**
	 * 显示提示
	 */
	public static void showToast(Context context, String message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * 是否支持拖动时缩放播放器 (API 11+)
	 */
	public static boolean isResizeSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
