/*
 * Keeps the app's update state as a Version. It is loaded from a saved JSON file at construction
 * and compared with incoming versions in checkUpdate. It then drives a DownloadThread for the new
 * APK and, later, the installer launch. getInstance returns one shared instance, which tracks one
 * download thread at a time. Version strings and the installed version code are compared with
 * Integer.parseInt, so a non-numeric value throws NumberFormatException.
 */
package com.vallarex.app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.service.store.model.Version;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class UpdateManager {
	private static UpdateManager instance;
	private DownloadThread downloadTask;
	private String versionFileName = "version";
	private List<UpdateListener> listeners;
	
	private Version currentVersion;
	
	/**
	 * Reads the saved version from disk, so constructing the manager does file I/O. A missing or
	 * unreadable file leaves currentVersion null.
	 */
	public UpdateManager(){
		this.listeners = new ArrayList<>();
		this.currentVersion = loadSavedVersion();
	}
	
	public static synchronized UpdateManager getInstance(){
		if(instance==null){
			instance = new UpdateManager();	
		}
		
		return instance;
	}
	
	/**
	 * Opens the system installer for app.apk in the version directory. FLAG_ACTIVITY_NEW_TASK lets
	 * this start from a context that is not an activity.
	 */
	public void installApk(Context context){
		String versionPath = FileUtils.getVersionPath() + "app.apk";
		Uri uri = Uri.fromFile(new File(versionPath));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	
	/**
	 * Returns whether a download was requested. With currentVersion null, an incoming type 1
	 * version "15" and installed code "12", the old app.apk is deleted and a download starts; with
	 * "12" it returns false. Type 2 versions are only written to the message file. If
	 * currentVersion exists but fails the state and type test, the checks are skipped and
	 * canUpdate stays true, so version must then be non-null.
	 */
	public boolean checkUpdate(final Version version){
		boolean canUpdate = true;
		// && binds tighter than ||, so the test reads currentVersion==null || (state==2 &&
		// type!=2).
		if(currentVersion==null||currentVersion.getState()==2&&currentVersion.getType().intValue()!=2){
			if(version!=null){
				if(version.getType().intValue()==2){
					FileUtils.writeFile(FileUtils.getVersionPath() + "message", JsonUtils.toJson(version));
					canUpdate = false;
				}else if(Integer.parseInt(version.getVersion())>Integer.parseInt(DeviceInfo.getAppVersionCode())
						&&(currentVersion==null||Integer.parseInt(version.getVersion())>Integer.parseInt(currentVersion.getVersion()))){
					FileUtils.deleteFileByPath(FileUtils.getVersionPath() + "app.apk");
				}else{
					canUpdate = false;
				}
			}else{
				canUpdate = false;
			}
		}
		if(canUpdate){
			// A new thread starts only when none exists or the last one reports finished.
			// Otherwise the call still returns true, but no second download runs.
			if(downloadTask==null || downloadTask.isFinished()){
				version.setState(0);
				downloadTask = new DownloadThread(this, version);
				downloadTask.start();
			}
		}
		return canUpdate;
	}
	
	/**
	 * Returns null when the directory or the version file is missing, or when reading or parsing
	 * throws, since the exception is swallowed.
	 */
	public Version loadSavedVersion(){
		File file = new File(FileUtils.getVersionPath());
		if (file.exists()) {
			try {
				file = new File(FileUtils.getVersionPath() + versionFileName);
				if (file.exists() && file.isFile()) {
					Version version = JsonUtils.parseObject(FileUtils.readStreamToString(new FileInputStream(file)),
						Version.class);
					if(version.getState()==2){
						
					}
					return version;
				}
			} catch (Exception e) {
				
			}
		}
		return null;
	}
	
	public void setCurrentVersion(Version version){
		this.currentVersion = version;
	}
	
	/**
	 * Returns currentVersion only when it is in state 2 and newer than the installed version code.
	 * For example, saved "15" against installed "12" returns it, while saved "12" returns null.
	 */
	public Version getPendingUpdate(){
	    if(currentVersion!=null&&currentVersion.getState()==2&&
	    		Integer.parseInt(currentVersion.getVersion())>Integer.parseInt(DeviceInfo.getAppVersionCode())){
	    	return currentVersion;
	    }else{
	    	return null;
	    }
	}
	
	public void addListener(UpdateListener listener){
		listeners.add(listener);
	}
	
	public void removeListener(UpdateListener listener){
		listeners.remove(listener);
	}
	
	/**
	 * Calls listeners in registration order on the caller's thread. A listener must not add or
	 * remove listeners during the callback, since changing the ArrayList while iterating it throws
	 * ConcurrentModificationException.
	 */
	public void notifyListeners(){
		if(listeners!=null&&listeners.size()>0){
			for(UpdateListener listener:listeners){
				listener.onUpdateChanged();
			}		
		}
	}
}
