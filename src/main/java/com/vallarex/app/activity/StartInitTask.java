/*
 * Background task for StartActivity that refreshes online configuration through ActivityTracker
 * off the main thread. It returns null and defines no result handling.
 */
package com.vallarex.app.activity;

import android.os.AsyncTask;

import com.vallarex.app.video.ActivityTracker;

class StartInitTask extends AsyncTask{

	final StartActivity activity;
	StartInitTask(StartActivity activity){
		this.activity= activity;
	}


	protected String initInBackground(Object... params) {
		// 统计程序启动情况
		ActivityTracker.updateOnlineConfig(activity);
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return initInBackground(params);
	}
}
