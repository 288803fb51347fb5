/*
 * Schedules a one-shot broadcast of a given action at a wall-clock time through the system
 * AlarmManager. It uses one shared instance that keeps the Context passed on the first call.
 */
package com.vallarex.app.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 闹钟调度
 *
 */
public class AlarmScheduler {
	
	private static AlarmScheduler instance;
	private AlarmManager alarmManager;
	private Context context;
	
	private AlarmScheduler (Context context) {
		this.context = context;
	}
	
	public static AlarmScheduler getInstance (Context context) {
		// The first caller's Context is kept for the life of the process; Contexts passed on later
		// calls are ignored.
		if(instance == null) {
			instance = new AlarmScheduler(context);
		}
		return instance;
	}
	
	public void scheduleAlarm(String action, long firetime) {
		
		if (alarmManager == null) {
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		}
		
		Intent alarmIntent = new Intent(action);
    	
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
		
		// RTC takes wall-clock milliseconds and does not wake a sleeping device, and setting again
		// with an equal PendingIntent replaces the pending alarm.
		alarmManager.set(AlarmManager.RTC, firetime, pendingIntent);
	}
	
}
