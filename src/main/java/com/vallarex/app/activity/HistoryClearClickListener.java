/*
 * Click listener that asks for confirmation before clearing watch history; the deletion itself
 * happens in HistoryClearConfirmCallback, which reaches the activity through this listener.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.video.DialogHelper;

/**
 * 清除按钮点击事件
 * 
 *
 */
class HistoryClearClickListener implements View.OnClickListener {
	final HistoryActivity activity;

	HistoryClearClickListener(HistoryActivity historyActivity) {
		this.activity = historyActivity;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.getInstance(activity).showConfirm("确定清空播放记录吗？", new HistoryClearConfirmCallback(this));
	}
}
