/*
 * Registers the offline list's download listener: run builds an OfflineListDownloadChangeListener,
 * keeps it on the activity, and sets it on the download manager.
 */
package com.vallarex.app.activity;

class OfflineListDownloadRunnable implements Runnable {
	
	final OfflineListActivity activity;
	
	OfflineListDownloadRunnable(OfflineListActivity context){
		activity=context;
	}
	
	@Override
	public void run() {
		activity.changeListener=new OfflineListDownloadChangeListener(this);
		activity.downloadManager.setOnChangeListener(activity.changeListener);
	}

}
