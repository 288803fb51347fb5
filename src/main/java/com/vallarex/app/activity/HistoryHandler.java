/*
 * Handler bound to the history activity; handleMessage is empty, so messages posted here are
 * discarded.
 */
package com.vallarex.app.activity;

import android.os.Handler;
import android.os.Message;

class HistoryHandler extends Handler {
	final HistoryActivity activity;

	HistoryHandler(HistoryActivity historyActivity) {
		this.activity = historyActivity;
	}

	@Override
	public void handleMessage(Message msg) {

	}
}
