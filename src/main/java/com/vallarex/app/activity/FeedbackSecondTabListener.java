/*
 * Click listener for the second feedback tab: selectTab(false) marks it, then pager page 1 is
 * shown.
 */
package com.vallarex.app.activity;

import android.view.View;

class FeedbackSecondTabListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSecondTabListener(FeedbackActivity feedbackActivity) {
		this.activity = feedbackActivity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(false);
		activity.pager.setCurrentItem(1);
	}
}
