/*
 * Sets up process-wide state when the application starts. onCreate stores the application context
 * and this instance in statics, reads the APPID and UMENG_CHANNEL manifest metadata, opens a KJDB
 * database whose file is chosen by the app id, and builds the UserDao that getCurrentUser queries.
 * Until onCreate has run, the static fields it sets stay null.
 */
package com.vallarex.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.framework.util.StringHelper;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.User;

import org.kymjs.aframe.database.KJDB;

public class VallarexApp extends Application{
	public static String appId;	//应用ID
	
	public static Integer umengChannel;	//友盟统计渠道

	public static String placeholder = "";
	
	public static long timestamp = 0;
	
	public static String deviceId;
	
	public static UserDao userDao;
	
	private static VallarexApp instance;	//单例模式
	
	public static VallarexApp getInstance() {
		return instance;
	};
	/**
	 * 取视频扩展名
	 * @param seconds
	 */
	public static String getVideoSuffix(String seconds) {
		// Durations parsed as more than 3600 seconds give m3u8, and exactly 3600 or less give mp4;
		// for example, 3601 gives m3u8.
		if(StringHelper.parseDurationSeconds(seconds)>3600){
			return "m3u8";
		}else{
			return "mp4";
		}
	}
	
	/**
	 * 上下文
	 */
	public static Context context;
	
	/**
	 * 上下文
	 */
	public static Context getContext() {
		return context;
	};
	
	/**
	 * 获取当前用户
	 */
	public static User getCurrentUser(){
		return userDao.findUser();
	}
	
	@Override
	public void onCreate() {
		context = getApplicationContext();
		super.onCreate();
		instance = this;
		// The APPID metadata entry must exist, since toString is called on it directly.
		appId = DeviceInfo.getMetaData("APPID").toString();
		
		// Only id 99 opens its database at version 2 with an upgrade listener. The other listed
		// ids use KJDB's plain create, and any unlisted id opens no database here.
		if("99".equals(VallarexApp.appId)) {
			KJDB.create(VallarexApp.context, "KJLibrary.db", false, 2, new KJDB.DbUpdateListener() {
				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					User user = new User();
					// The table name is User's class name with dots turned into underscores, as in
					// com_vallarex_service_store_db_User.
					String tabName = user.getClass().getName().replace('.', '_');
					if (oldVersion < 2) {
						db.execSQL("ALTER TABLE "+tabName+" add relName VARCHAR(20)");
						db.execSQL("ALTER TABLE "+tabName+" add tel VARCHAR(20)");
						db.execSQL("ALTER TABLE "+tabName+" add address VARCHAR(300)");
						db.execSQL("ALTER TABLE "+tabName+" add postno VARCHAR(6)");
					}
				} 
			});
		}else if("113".equals(VallarexApp.appId)){
			KJDB.create(VallarexApp.context,"vallarex.gaoxiao.db");
		}else if("101".equals(VallarexApp.appId)){
			KJDB.create(VallarexApp.context,"vallarex.erge.db");
		}else if("111".equals(VallarexApp.appId)){
			KJDB.create(VallarexApp.context,"vallarex.huazhuang.db");
		}else if("116".equals(VallarexApp.appId)){
			KJDB.create(VallarexApp.context,"vallarex.guibuwu.db");			
		}else if("104".equals(VallarexApp.appId)){
			KJDB.create(VallarexApp.context,"vallarex.guangchangwu.db");			
		}else if("66".equals(VallarexApp.appId)){
			KJDB.create(VallarexApp.context,"vallarex.chuanda.db");			
		}
		
		umengChannel = (Integer) DeviceInfo.getMetaData("UMENG_CHANNEL");
		userDao = new UserDao(context);
	}
	
}
