/*
 * Answers connectivity questions from Android's ConnectivityManager. The manager is kept in a
 * static field and fetched on first use by isNetworkConnected or getNetworkType.
 * hasConnectionOrMobile also consults TelephonyManager.
 */
package com.vallarex.app.framework.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.vallarex.app.VallarexApp;

/**
 * 网络工具类
 *
 */
public class NetworkUtils {

	/**
	 * Filled lazily from the application instance and reused on later calls by isNetworkConnected
	 * and getNetworkType.
	 */
	private static ConnectivityManager connectivityManager;

	/**
	 * 网络是否可用
	 *
	 */
	public static boolean isNetworkConnected() {
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) VallarexApp
					.getInstance().getSystemService(
							Context.CONNECTIVITY_SERVICE);
		}

		if (connectivityManager != null) {
			NetworkInfo mNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				// Both checks must hold, so no active network or a network that is still
				// connecting gives false.
				if (mNetworkInfo.isConnected()
						&& mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	public static int getNetworkType() {
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) VallarexApp
					.getInstance().getSystemService(
							Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
			return mNetworkInfo.getType();
		} else {
			// -1 means there is no active or available network; otherwise the result is a
			// ConnectivityManager type constant such as TYPE_WIFI.
			return -1;
		}
	}

	public static boolean hasConnectionOrMobile() {
		// Uses VallarexApp.context rather than the cached manager, and looks both services up on
		// every call.
		Context context = VallarexApp.context;
		// The result is true if the active network is CONNECTED, or if the telephony network type
		// is UMTS even when no data network is active.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		//是否处于链接状态
		if ((connectivity.getActiveNetworkInfo() != null && connectivity
				.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED)
				|| telephonyManager.getNetworkType() == android.telephony.TelephonyManager.NETWORK_TYPE_UMTS) {
			return true;
		} else {
			return false;
		}
	}
}
