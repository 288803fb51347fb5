/*
 * Click listener that closes the feedback screen by finishing the activity it was built with.
 */
package com.vallarex.app.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 * 
 *
 */
class FeedbackCloseListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackCloseListener(FeedbackActivity feedbackActivity) {
		this.activity = feedbackActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
