/*
 * Background service that processes analytics log files with LogFileWriter.processLogFile. Each
 * start first processes the file passed in the intent extra "file". It then walks the log
 * directory and processes the other files, skipping the one LogFileWriter.currentFile points at.
 * The inherited onStartCommand forwards to onStart, where the work runs on the main thread like
 * every Service callback.
 */
package com.vallarex.app.analytics.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.analytics.log.LogFileWriter;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.framework.util.LogUtils;

import java.io.File;

public class LogService extends Service {

	private  int  batchSize = 1;
	private  int  maxRetries = 5;
	/**
	 * Returns null, so the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtils.logInfo("LogManager", "==2==");
		if(intent!=null){
			File file = (File)intent.getSerializableExtra("file");	
			Context context = VallarexApp.getContext();
			// The passed file is processed here and skipped in the loop below, so it is handled
			// once per start.
			LogFileWriter.processLogFile(context,file,false);
			File logDir = new File(FileUtils.getLogPath(context));
			if(logDir!=null&&logDir.isDirectory()){
				File[] fileList = logDir.listFiles();
				if(fileList!=null){
					LogUtils.logInfo("LogManager", "==3==" + fileList.length);
					for(int i = 0;i<fileList.length;i++){
						boolean otherFile = false;
						if(LogFileWriter.currentFile==null){
							LogUtils.logInfo("LogManager", "LogFileWriter.currentFile is null");	
						}
						// only files other than the one currently written and the one passed in are handled
						if((LogFileWriter.currentFile==null)||(LogFileWriter.currentFile!=null&&!fileList[i].getPath().equals(LogFileWriter.currentFile.getPath()))){
							// When the intent carries no file, otherFile stays false for every
							// entry, so no directory file is processed.
							if(file!=null){
								if(!fileList[i].getPath().equals(file.getPath())){
									LogUtils.logInfo("LogManager", "====true====");	
									otherFile = true;
								}
							}
							
						}
						if(otherFile){
							LogFileWriter.processLogFile(context,fileList[i],false);
						}
					}
				}
			}	
		}
	}
	/**
	 * super forwards to onStart and returns the default sticky start mode.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	  
	
}
