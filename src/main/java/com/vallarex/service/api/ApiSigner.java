/*
 * Turns a caller's parameter map into the form parameters of a signed API request. signParams
 * builds the signed map, sign converts it with toParams, and buildParams does the same but adds
 * the current user's userid and accessToken after the sign is computed, so those two entries are
 * outside what computeSignature received.
 */
package com.vallarex.service.api;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.service.store.db.User;

import org.kymjs.aframe.http.KJStringParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口签名: API method names, and the signed request parameters.
 * Each method copies the caller's map and adds method, version, appId, deviceId and timestamp,
 * then the signature of these five (DeviceInfo.computeSignature).
 */
public class ApiSigner {

	public static final String SIGN_IN = "vk.app.user.signIn";
	public static final String USER_GOLD = "vk.app.user.gold";
	public static final String UPDATE_USERNAME = "vk.app.user.updateName";
	public static final String LOGIN_METHOD = "vk.app.user.login";
	public static final String SUBSCRIBE_METHOD = "vk.app.channel.subscribe";
	public static final String API_VIDEO_FLOW = "vk.app.video.flow";
	public static final String RANKING_METHOD = "vk.app.ranking";
	public static final String RECOMMEND_METHOD = "vk.app.recommender";
	public static final String CHANNEL_VIDEO_LIST = "vk.app.channel.videoList";
	public static final String API_CATEGORY = "vk.app.category.videoList";
	public static final String channelInfoMethod = "vk.app.channel.info";
	public static final String advertMethod = "vk.app.advert";
	public static final String categoryApi = "vk.app.category.channelList";
	public static final String SHARE_METHOD = "vk.app.share";

	/**
	 * 签名参数
	 */
	public static HashMap<String, String> signParams(Map<String, String> params, String method, String version) {
		// Copying leaves the caller's map untouched, and any caller key named method, version,
		// appId, deviceId or timestamp is overwritten below.
		HashMap<String, String> signed = new HashMap<String, String>(params);
		signed.put("method", method);
		signed.put("version", version);
		signed.put("appId", VallarexApp.appId);
		signed.put("deviceId", DeviceInfo.getGuid());
		// The clock is shifted by VallarexApp.timestamp: with an offset of -2000 at a clock
		// reading of 1000000, the value sent is 998000.
		signed.put("timestamp", String.valueOf(System.currentTimeMillis() + VallarexApp.timestamp));
		// Must stay last, because computeSignature gets the whole map as filled so far, the
		// caller's entries included, and nothing added later is covered.
		signed.put("sign", DeviceInfo.computeSignature(signed));
		return signed;
	}

	/**
	 * 签名后的表单参数
	 */
	public static KJStringParams sign(Map<String, String> params, String method, String version) {
		return toParams(signParams(params, method, version));
	}

	/**
	 * 签名后的表单参数, 带当前用户
	 */
	public static KJStringParams buildParams(Map<String, String> params, String method, String version) {
		HashMap<String, String> signed = signParams(params, method, version);
		User user = VallarexApp.getCurrentUser();
		if (user != null) {
			signed.put("userid", String.valueOf(user.getUserid()));
			// A user with no token still sends accessToken, as an empty string.
			signed.put("accessToken", user.getAccessToken() == null ? "" : user.getAccessToken());
		}
		return toParams(signed);
	}

	private static KJStringParams toParams(Map<String, String> map) {
		KJStringParams params = new KJStringParams();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			params.put(entry.getKey(), entry.getValue());
		}
		return params;
	}
}
