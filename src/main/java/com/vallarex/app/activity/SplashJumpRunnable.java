/*
 * Leaves the start screen: when run it starts NewMainActivity and then finishes StartActivity, so
 * back does not return to the splash.
 */
package com.vallarex.app.activity;

import android.content.Intent;

import com.vallarex.app.VallarexApp;

class SplashJumpRunnable implements Runnable{
	final StartActivity activity;
	SplashJumpRunnable(StartActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		if("100".equals(VallarexApp.appId)) {
			Intent intent = new Intent(activity, NewMainActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, NewMainActivity.class);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
