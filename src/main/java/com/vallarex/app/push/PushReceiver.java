/*
 * Reacts to the app's own periodic push broadcast or to device boot. It picks the expected action
 * string from the app id, and for two ids also from the package name. When the action matches, it
 * starts PushService if a connection exists and the hour is in the allowed window. It then
 * schedules the same action again an hour later, so each delivery keeps the chain going.
 */
package com.vallarex.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.http.NetworkUtils;

import java.util.Calendar;

/**
 * 系统广播.
 */
public class PushReceiver extends BroadcastReceiver {

	/**
	 * 60 * 60 * 1000 = 3,600,000 ms, one hour between checks.
	 */
	private static long reminderIntervalMillis = 60*60*1000;
	
    @Override
	public void onReceive(Context context, Intent intent) {
		
		// App ids not matched below keep this default action.
		String action = "push.gaoxiao.receiver";
		if("113".equals(VallarexApp.appId)) {
			action = "push.gaoxiao.receiver";
		} else if("101".equals(VallarexApp.appId)||"11".equals(VallarexApp.appId)) {
			action = "push.general.receiver";
		} else if("111".equals(VallarexApp.appId)||"12".equals(VallarexApp.appId)) {
			if(context.getPackageName().contains("belles")) {
				action = "push.belles.receiver";
			} else {
				action = "push.huazhuang.receiver";
			}
		} else if("116".equals(VallarexApp.appId)) {
			action = "push.guibuwu.receiver";
		} else if("104".equals(VallarexApp.appId)||"14".equals(VallarexApp.appId)) {
			action = "push.guangchangwu.receiver";
		}
		
		if (intent.getAction().equals(action) || intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			// 只在有网络且凌晨5点到次日凌晨1点之间启动推送服务
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);// Calendar.HOUR 12小时的小时数，24小时是hour_of_day  
			// HOUR_OF_DAY runs 0–23, so this holds for hours 0, 1 and 5–23; a broadcast at 03:30
			// starts nothing.
			if (NetworkUtils.hasConnectionOrMobile() && ((hour >= 5 && hour <=24) ||(hour >= 0 && hour <=1))) {
				Intent serviceIntent = new Intent(context, PushService.class);
				context.startService(serviceIntent);
			}
			long now = System.currentTimeMillis();
			// Rescheduled whether or not the service started; a broadcast at 14:00 sets the next
			// one for 15:00.
			AlarmScheduler.getInstance(context).scheduleAlarm(action, now+reminderIntervalMillis);
		}
	}

}
