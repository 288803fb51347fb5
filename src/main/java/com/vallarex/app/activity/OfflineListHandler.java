package com.vallarex.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 2000 reloads the offline list from the download manager.
 */
class OfflineListHandler extends Handler {
	
	final OfflineListActivity activity;
	
	OfflineListHandler(OfflineListActivity context){
		activity=context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2000) {
			// The list is fetched again and handed to the header, so the screen shows the new
			// state.
			activity.offlineList=activity.downloadManager.getOfflineList();
			activity.header.updateTitle(activity.offlineList);
		}
	}

}
