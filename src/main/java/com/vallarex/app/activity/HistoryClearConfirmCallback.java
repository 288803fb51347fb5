/*
 * Runs once the user confirms clearing: calls deleteAllWatchHistory on the activity's DAO, then
 * switches the screen to its empty state.
 */
package com.vallarex.app.activity;

import com.vallarex.app.video.ConfirmListener;

class HistoryClearConfirmCallback implements ConfirmListener {
	final HistoryClearClickListener clickListener;

	HistoryClearConfirmCallback(HistoryClearClickListener historyClearClickListener) {
		this.clickListener = historyClearClickListener;
	}

	@Override
	public void onConfirm() {
		clickListener.activity.watchDao.deleteAllWatchHistory();
		clickListener.activity.showEmptyState(true);
	}
}
