/*
 * Turns the cache-duration label stored under "time" in the "setting" preferences into
 * milliseconds.
 */
package com.vallarex.app.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheTimeUtils {

	/**
	 * 获取缓存的时间段
	 */
	public static long getCacheTimeMillis(Context context) {
		SharedPreferences mSharedPreferences = context
				.getSharedPreferences("setting", Context.MODE_PRIVATE);

		String cacheTime = mSharedPreferences.getString("time", "3天");
		// Any stored label other than the four known ones falls back to one day, and a missing
		// value reads as "3天". For example, "1周" gives 7 × 86,400,000 = 604,800,000 ms.
		int day = 1;
		if (!cacheTime.equals("1天")) {
			if (cacheTime.equals("3天")) {
				day = 3;
			} else if (cacheTime.equals("1周")) {
				day = 7;
			} else if (cacheTime.equals("2周")) {
				day = 14;
			}
		}
		return (day * 1000 * 60 * 60 * 24);
	}
}
