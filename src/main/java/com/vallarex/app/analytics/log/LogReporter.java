/*
 * Starts batch uploads and builds the device and app description that goes with each batch. send
 * hands the JSON and its file to a LogUploadTask running in the background, and that task calls
 * buildBaseInfo for its base field.
 */
package com.vallarex.app.analytics.log;

import android.content.Context;

import com.vallarex.app.analytics.bean.BaseLog;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.ScreenUtils;

import java.io.File;

/**
 * 日志上报类
 * 
 * 
 */
public class LogReporter {

	/**
	 * Endpoint that LogUploadTask posts each batch to.
	 */
	static String url = "https://log.analytics.example/asal.gif";

	public static void send(String content, File file, Context context) {
		new LogUploadTask(content, file).execute();
	}

	/**
	 * 基础日志构建
	 */
	static String buildBaseInfo() {
		BaseLog base = new BaseLog();
		base.setP1(DeviceInfo.getGuid());
		base.setP2(DeviceInfo.getMetaData("APPID").toString());
		base.setP3(DeviceInfo.getAppVersionName());
		base.setP4(android.os.Build.MANUFACTURER);
		base.setP5(android.os.Build.MODEL);
		base.setP36(android.os.Build.ID);
		base.setP6(1);
		base.setP7(android.os.Build.VERSION.RELEASE);
		base.setP8(android.os.Build.VERSION.SDK);

		// Screen size comes from ScreenUtils' static fields, so it reflects whatever was stored
		// there before this call.
		base.setP9(ScreenUtils.screenWidth+"");
		base.setP10(ScreenUtils.screenHeight+"");
		String[] id = DeviceInfo.getSimAndDeviceIds();
		// The first id goes into p12 and the second into p11.
		base.setP12(id[0]);
		base.setP11(id[1]);
		base.setP13(DeviceInfo.getAndroidId());
		base.setP14(DeviceInfo.getUuid());
		base.setP15(DeviceInfo.getWifiMacAddress());
		base.setP32(DeviceInfo.getMetaData("UMENG_CHANNEL").toString());
		return JsonUtils.toJson(base);
	}

}
