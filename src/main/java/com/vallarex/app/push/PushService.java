/*
 * Each time this service starts, it posts a signed, empty parameter map to the push endpoint with
 * KJHttp and hands the response to a PushCallback that holds this service. The service can't be
 * bound; it is only started.
 */
package com.vallarex.app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.vallarex.service.api.ApiSigner;

import org.kymjs.aframe.http.KJHttp;

import java.util.HashMap;

/**
 * 推送服务：每次启动向服务器取一个推送视频，由PushCallback显示为通知
 */
public class PushService extends Service {

	Notification notification;
	NotificationManager notificationManager;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind to this service.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Fetched once in onCreate, which runs before the first onStart, so it is ready when the
		// callback shows a notification.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		KJHttp http = new KJHttp();
		http.urlPost("http://api.videoapp.example/vk_app_api/videoURI",
				ApiSigner.sign(new HashMap<String, String>(), "vk.app.push", "0"), new PushCallback(this));
	}
}
