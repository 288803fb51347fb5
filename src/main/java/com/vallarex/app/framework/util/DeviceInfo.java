/*
 * Reads package data and device identifiers through VallarexApp.getContext() and derives hashed
 * IDs and request signatures from them. md5 is the shared building block: getGuid hashes the Wi-Fi
 * MAC and the device ID, getUuid hashes the guid with a timestamp, and getRequestId hashes a
 * timestamp, random digits and the guid. computeSignature hands its work to SignTask, which also
 * ends in md5. guid and uuid are computed on first use and then cached in the "phoneInfo"
 * preferences, so later calls return the stored value.
 */
package com.vallarex.app.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.vallarex.app.VallarexApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 获取设备和APP信息
 *
 */
public class DeviceInfo {

	/**
	 * Returns the raw manifest meta-data object for key, or an empty string when the package
	 * lookup throws NameNotFoundException.
	 */
	public static Object getMetaData(String key){
		Context context = VallarexApp.getContext();
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return appInfo.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			 e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取当前应用版本号
	 * @return 版本号
	 */
	public static String getAppVersionCode() {
		String versionCode = "1.0";
		try {
			Context context = VallarexApp.getContext();
			// 获取packageManager的实例
			PackageManager packageManager = context.getPackageManager();
			// 按应用包名获取包信息，0表示不附加额外标志
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// The integer versionCode becomes its decimal string; "1.0" is returned only when the
			// lookup throws.
			versionCode = packInfo.versionCode + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getAppVersionName() {
		String versionName = "1.0";
		try {
			Context context = VallarexApp.getContext();
			// 获取packageManager的实例
			PackageManager packageManager = context.getPackageManager();
			// 按应用包名获取包信息，0表示不附加额外标志
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packInfo.versionName ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 生成签名
	 */
	public static String computeSignature(HashMap<String, String> params) {
		//线程返回通知
		final List<String> result = new ArrayList<String>();
		// The hash is computed on a separate thread, and join blocks the caller until that thread
		// ends, which also makes the task's add to result visible here. If the wait is interrupted
		// or the task throws, the list may still be empty and null is returned.
		Thread signThread = new Thread(new SignTask(params,result));
		signThread.start();
		try{
			signThread.join();
		}catch (InterruptedException ex){
			ex.printStackTrace();
		}
		return result!=null&&result.size()>0?result.get(0):null;
	}



	/**
	 * 生成由数字组成的随机字符串（长度为 length + 1）
	 */
	private static String randomDigits(int length) {
		SecureRandom random = new SecureRandom();
		String result = "";
		// The do-while with <= yields length + 1 digits, so randomDigits(5) returns six
		// characters. Adding 48 turns 0–9 into the characters '0'–'9'.
		do {
			int num = random.nextInt(10);
			char n = (char) (num + 48);
			result += Character.toString(n);
		} while (result.length() <= length);
		return result;
	}

	/**
	 * 生成MD5
	 */
	public static String md5(String text) {
		MessageDigest digest;
		String hex = "";
		try {
			digest = MessageDigest.getInstance("MD5");
			// Hashes the bytes of text in the platform default charset; a null text throws
			// NullPointerException.
			digest.update(text.getBytes());
			byte[] resultByte = digest.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < resultByte.length; i++) {
				// Masking with 0xff treats the byte as unsigned, and the loop pads it to two hex
				// digits, so a successful hash gives 32 lowercase hex characters. If MD5 is
				// unavailable, the empty string is returned.
				String s = Integer.toHexString(0xff & resultByte[i]);
				while (s.length() < 2) {
					s = "0" + s;
				}
				sb.append(s);
			}
			hex = sb.toString();
		} catch (NoSuchAlgorithmException e) {

		}
		return hex;
	}

	/**
	 * 唯一设备ID
	 */
	public static String getGuid() {
		String guid = null;
		Context ctx = VallarexApp.getContext();
		SharedPreferences preferences = ctx.getSharedPreferences("phoneInfo", 0);
		guid = preferences.getString("guid", null);
		if(guid==null){
			guid = getWifiMacAddress();
			String [] ids = getSimAndDeviceIds();
			// Only the device ID (ids[1]) is mixed in, as mac&deviceId&&; the subscriber ID is not
			// used. commit writes synchronously, so the value is stored before the method returns.
			guid = md5(guid+"&"+ids[1]+"&&");
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("guid",guid);
			editor.commit();
		}

		return guid;
	}

	/**
	 * 唯一设备ID
	 */
	public static String getUuid() {
		String uuid = null;
		Context ctx = VallarexApp.getContext();
		SharedPreferences preferences = ctx.getSharedPreferences("phoneInfo", 0);
		uuid = preferences.getString("uuid", null);
		if(uuid==null){
			uuid = getGuid();
			// Salting with the current time makes uuid differ from guid. Once stored, it stays
			// fixed until the preferences are cleared.
			uuid = md5(uuid+"&"+new Date().getTime());
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("uuid",uuid);
			editor.commit();
		}

		return uuid;
	}

	/**
	 * 生成请求号
	 */
	public static String getRequestId(){
		// The text hashed is millis&sixDigits&guid, so two calls in the same millisecond can still
		// differ through the random digits.
		String requestId = String.valueOf(new Date().getTime()) + "&" + DeviceInfo.randomDigits(5) + "&" + DeviceInfo.getGuid();
		return DeviceInfo.md5(requestId);
	}
	/**
	 * 获取手机MAC地址
	 */
	public static String getWifiMacAddress() {
		WifiManager wifi = (WifiManager) VallarexApp.getContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * 获取手机SimId,DeviceId
	 */
	public static String[] getSimAndDeviceIds() {
		TelephonyManager telephonyManager = ((TelephonyManager) VallarexApp
				.getContext().getSystemService(Context.TELEPHONY_SERVICE));
		String imsi = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();
		// Index 0 holds the subscriber ID and index 1 the device ID; getGuid reads only index 1.
		return new String[] { imsi, imei };
	}

	/**
	 * 获取androidId
	 */
	public static String getAndroidId() {
		String androidId = Settings.Secure.getString(VallarexApp.getContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Concatenating with "" turns a null ANDROID_ID into the text "null".
		return "" + androidId;
	}

	/**
	 * 时间戳生成
	 */
	public static String getTimestampNonce(){
		// The current millis are followed directly by six random digits, with no separator.
		return String.valueOf(new Date().getTime()) + DeviceInfo.randomDigits(5);
	}
}
