/*
 * Forwards download events to the offline list screen. Changes and finishes update the adapter's
 * item, but only when the adapter exists and the download's type is 1. A finish also posts message
 * 2000 to the activity's handler with no delay. Saves are ignored.
 */
package com.vallarex.app.activity;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.OnChangeListener;

class OfflineListDownloadChangeListener implements OnChangeListener{
	
	final OfflineListDownloadRunnable parent;
	
	OfflineListDownloadChangeListener(OfflineListDownloadRunnable runnable){
		parent=runnable;
	}
	
	@Override
	public void onChanged(DownloadInfo downloadInfo) {
		if(parent.activity.adapter!=null&&downloadInfo.getOffline().getDownloadType()==1){
			parent.activity.adapter.updateItem(downloadInfo);
		}
		
	}

	@Override
	public void onSave() {
	}

	@Override
	public void onFinish(DownloadInfo downloadInfo) {
		if(parent.activity.adapter!=null&&downloadInfo.getOffline().getDownloadType()==1){
			parent.activity.adapter.updateItem(downloadInfo);
			parent.activity.handler.sendEmptyMessageDelayed(2000, 0);			
		}
		
	}
	
	

}
