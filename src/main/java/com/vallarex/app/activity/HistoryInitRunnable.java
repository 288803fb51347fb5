/*
 * Creates the download listener, keeps it in the activity's changeListener and registers it with
 * the download manager.
 */
package com.vallarex.app.activity;

class HistoryInitRunnable implements Runnable {
	final HistoryActivity activity;

	HistoryInitRunnable(HistoryActivity historyActivity) {
		this.activity = historyActivity;
	}

	@Override
	public void run() {
		activity.changeListener = new HistoryDownloadListener(this);
		activity.downloadManager.setOnChangeListener(activity.changeListener);
	}
}
