/*
 * Handles the string response of a push request made for PushService. On failure it shows the
 * server message as a long toast. On success it parses the result envelope, and when the code is
 * 200 it reads a Video from its JSON. It then builds and posts a notification on a new thread,
 * storing that notification on the service's shared field.
 */
package com.vallarex.app.push;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.service.store.model.Video;

import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;

class PushCallback extends StringCallBack {

	final PushService service;
	
	PushCallback(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ViewInject.longToast(strMsg);
	}

	@Override
	public void onSuccess(String strResult) {
		ResultModel resultModel = ResultParser.parseResult(strResult);
		// A null parse result or any code other than 200 is dropped without feedback.
		if (resultModel != null && resultModel.getRespcode() == 200) {
				final Video video = JsonUtils.parseObject(resultModel.getJson(), Video.class);
				if(video != null) {
					// buildNotification waits for the picture's download, so it runs off the main thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							service.notification = NotificationBuilder.buildNotification(service, video);
							// The fixed id 300 means each new push replaces the previous
							// notification instead of stacking.
							service.notificationManager.notify(300, service.notification);
						}
					}).start();
				}
		} 
	}
	
}
