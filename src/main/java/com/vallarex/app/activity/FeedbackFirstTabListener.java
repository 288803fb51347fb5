/*
 * Click listener for the first feedback tab: selectTab(true) marks it, then pager page 0 is shown.
 */
package com.vallarex.app.activity;

import android.view.View;

class FeedbackFirstTabListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackFirstTabListener(FeedbackActivity feedbackActivity) {
		this.activity = feedbackActivity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(true);
		activity.pager.setCurrentItem(0);
	}
}
