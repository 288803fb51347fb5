/*
 * Start-screen countdown that calls goToMain when it finishes.
 */
package com.vallarex.app.activity;

import android.os.CountDownTimer;

class SkipCountDownTimer extends CountDownTimer {

	final StartActivity activity;

	public SkipCountDownTimer(StartActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.goToMain();
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are truncated, so 2999 ms remaining shows 2 in the skip label.
		this.activity.timeText.setText("点击跳过" + " " + (millisUntilFinished / 1000L) + "秒");
	}
}
