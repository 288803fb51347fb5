/*
 * Builds analytics records and hands each to LogDispatcher.record, one fresh MobLog per call. Each
 * method fills a fixed set of fields for one kind of event and marks that kind with a type code in
 * p18. Fields a method doesn't touch keep Java defaults (0 or null). The device id in p16 comes
 * from getDeviceId, which caches the value in VallarexApp.deviceId so later calls reuse it.
 */
package com.vallarex.app.analytics.event;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.analytics.bean.MobLog;
import com.vallarex.app.analytics.log.LogDispatcher;
import com.vallarex.app.framework.util.DeviceInfo;

public class EventLogger {
	/**
	 * Type codes written to p18. Video events use the 201 to 204 range; the others use small
	 * numbers.
	 */
	private static int generalType = 1;
	private static int clickType = 3;
	private static int pingType = 5;
	private static int searchType= 6;
	private static int videoStartType = 201;
	private static int videoProgressType = 202;
	private static int videoEndType = 203;
	private static int videoErrorType = 204;
	
	
	private static long lastUploadTime = 0;
	
	/**
	 * Uses the cached id when present. A null or empty id is replaced by DeviceInfo.getRequestId()
	 * and stored back, so that lookup only runs while the cache is empty.
	 */
	private static String getDeviceId(){
		String imei = VallarexApp.deviceId;
		if(imei==null||"".equals(imei)){
			imei = DeviceInfo.getRequestId();
			VallarexApp.deviceId = imei;
		}
		return imei;
	}
    
	
	/**
	 * The smallest record: device id, the ping type code and the action, with every other field
	 * left at its default.
	 */
	public static void logAction(int action){
		MobLog entity = new MobLog();
		entity.setP16(getDeviceId());
		entity.setP18(pingType);
		entity.setP19(action);
		LogDispatcher.record(entity);
	}
	
	
	/**
	 * This builder does not call getDeviceId, so p16 stays null. A null itemId or count leaves p22
	 * or p24 at 0. count is narrowed with intValue, so 4294967297L becomes 1.
	 */
	public static void logEvent(int action,int result,int eventType,Integer itemId,Long count,String message,String detail){
		MobLog entity = new MobLog();
		entity.setP19(action);
		entity.setP34(result);
		entity.setP18(eventType);
		if(itemId!=null)
			entity.setP22(itemId);
		if(count!=null)
			entity.setP24(count.intValue());
		entity.setP20(detail);
		entity.setP31(message);
		LogDispatcher.record(entity);
	}
	
	/**
	 * Same fields as logEvent plus the device id. count is already an Integer here, so no
	 * narrowing happens.
	 */
	public static void logEventWithExtra(int action,int result,int eventType,String detail,Integer itemId,Integer count,
			                 String message){
		MobLog entity = new MobLog();
		entity.setP16(getDeviceId());
		entity.setP18(eventType);
		entity.setP19(action);
		entity.setP34(result);
		entity.setP20(detail);
		if(itemId!=null)
			entity.setP22(itemId);
		if(count!=null)
			entity.setP24(count);
			
		entity.setP31(message);
		LogDispatcher.record(entity);
	}
	
	/**
	 * Uses fixed action 2 under the general type; the text goes to p35, not p31.
	 */
	public static void logMessage(String message){
		MobLog entity = new MobLog();
		entity.setP16(getDeviceId());
		entity.setP18(generalType);
		entity.setP19(2);
		entity.setP35(message);
		LogDispatcher.record(entity);
	}
	
	/**
	 * Same type and action as logMessage, but here p35 holds target and p31 holds message.
	 */
	public static void logMessageWithTarget(String message,String target){
		MobLog entity = new MobLog();
		entity.setP16(getDeviceId());
		entity.setP18(generalType);
		entity.setP19(2);
		entity.setP35(target);
		entity.setP31(message);
		LogDispatcher.record(entity);
	}
	/**
	 * Sets only the device id, the search type and the text in p31; no action is set, so p19 is 0.
	 */
	public static void logSearch(String extra){
		MobLog entity = new MobLog();
		entity.setP16(getDeviceId());
		entity.setP18(searchType);
		entity.setP31(extra);
		LogDispatcher.record(entity);
	}
	
	/**
	 * Start records put 0 in p25 and leave p26 unset; position, status and source go to p27, p28
	 * and p29.
	 */
	public static void logVideoStart(String target,int itemId,int count,int status,int source,int position,
			                 String extra,String referrer){
		MobLog entity = new MobLog();
		entity.setP16(getDeviceId());
		entity.setP18(videoStartType);
		entity.setP24(count);
		entity.setP22(itemId);
		entity.setP21(target);
		entity.setP25(0);
		entity.setP27(position);
		entity.setP28(status);
		entity.setP29(source);
		entity.setP20(extra);
		entity.setP31(referrer);
		LogDispatcher.record(entity);
	}
	
	/**
	 * Like a start record, but with endTime in p26 while p25 is still 0.
	 */
	public static void logVideoProgress(String target,long endTime,int itemId,int count,int status,int source,int position,
            String extra,String referrer){
		MobLog entity = new MobLog();
		entity.setP16(getDeviceId());
		entity.setP18(videoProgressType);
		entity.setP24(count);
		entity.setP22(itemId);
		entity.setP21(target);
		entity.setP25(0);
		entity.setP26(endTime);
		entity.setP28(status);
		entity.setP29(source);
		entity.setP27(position);
		entity.setP20(extra);
		entity.setP31(referrer);
		LogDispatcher.record(entity);
    }
		
	/**
	 * The only builder that fills both p25 and p26 from its arguments, and the only one that sets
	 * p33 (from level).
	 */
	public static void logVideoEnd(String target,long startTime,long endTime,int itemId,int count,int status,int source,int level,int position,
            String extra,String referrer){
		MobLog entity = new MobLog();
		entity.setP16(getDeviceId());
		entity.setP18(videoEndType);
		entity.setP24(count);
		entity.setP22(itemId);
		entity.setP21(target);
		entity.setP25(startTime);
		entity.setP26(endTime);
		entity.setP28(status);
		entity.setP29(source);
		entity.setP33(level);
		entity.setP27(position);
		entity.setP20(extra);
		entity.setP31(referrer);
		LogDispatcher.record(entity);
	}
	
	/**
	 * Carries only item, count, target and text fields. p25 is written as 0, and status, source
	 * and position stay 0.
	 */
	public static void logVideoError(String target,int itemId,int count,
            String extra,String referrer){
		MobLog entity = new MobLog();
		entity.setP16(getDeviceId());
		entity.setP18(videoErrorType);
		entity.setP24(count);
		entity.setP22(itemId);
		entity.setP21(target);
		entity.setP25(0);
		entity.setP20(extra);
		entity.setP31(referrer);
		LogDispatcher.record(entity);
	}
}
