/*
 * Download progress listener registered by HistoryInitRunnable; on each change or finish it
 * refreshes the matching history list row, but only once the activity's adapter exists and the
 * download's offline type is 1. Save events are ignored.
 */
package com.vallarex.app.activity;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.OnChangeListener;

/**
 * 离线文件或缓存下载过程监听
 * 
 */
class HistoryDownloadListener implements OnChangeListener {

	final HistoryInitRunnable historyInitRunnable;

	HistoryDownloadListener(HistoryInitRunnable historyInitRunnable) {
		this.historyInitRunnable = historyInitRunnable;
	}

	@Override
	public void onChanged(DownloadInfo info) {
		if (historyInitRunnable.activity.adapter != null && info.getOffline().getDownloadType().intValue() == 1) {
			historyInitRunnable.activity.adapter.refreshItem(info);
		}
	}

	@Override
	public void onFinish(DownloadInfo info) {
		if (historyInitRunnable.activity.adapter != null && info.getOffline().getDownloadType().intValue() == 1) {
			historyInitRunnable.activity.adapter.refreshItem(info);
		}
	}

	@Override
	public void onSave() {

	}
}
