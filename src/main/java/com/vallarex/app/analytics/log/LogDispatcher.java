/*
 * Records one analytics event: stamps it with the current time, appends it as a JSON line to the
 * log file, and when LogFileWriter hands back a finished file, starts LogService with that file so
 * it gets uploaded.
 */
package com.vallarex.app.analytics.log;

import android.content.Context;
import android.content.Intent;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.analytics.bean.MobLog;
import com.vallarex.app.analytics.service.LogService;
import com.vallarex.app.framework.util.JsonUtils;

import java.io.File;
import java.util.Date;

/**
 * 日志事件记录器
 * 
 * 
 */
public class LogDispatcher {

	private static int generalType = 1;
	private static int pingType = 5;
	
	/**
	 * 向文件添加日志
	 * 并根据当前写入的日志缓存数量来进行日志的上传，再重写设置当前日志文件
	 * @param log
	 */
	public static void record(MobLog log) {
		Context context = VallarexApp.getContext();
		log.setP17((new Date()).getTime());
		File file = LogFileWriter.appendLog(context, JsonUtils.toJson(log) + "\r\n",
				log.getP18() == generalType || log.getP18() == pingType || "16.2".equals(log.getP20()));
		if (file != null) {
			Intent intent = new Intent(context, LogService.class);
			intent.putExtra("file", file);
			context.startService(intent);
		}
	}
}
