/*
 * Starts Umeng page tracking for "SplashScreen" and reports a resume off the main thread if
 * analyticsLevel is positive; SplashEndTask closes the page under the same name.
 */
package com.vallarex.app.video;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

final class SplashStartTask extends AsyncTask {
    final Context context;

    SplashStartTask(Context context) {
        this.context = context;
    }

    protected String trackInBackground(Object... params) {
        if (ActivityTracker.analyticsLevel > 0) {
            MobclickAgent.onPageStart("SplashScreen");
            MobclickAgent.onResume(this.context);
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] os) {
        return trackInBackground(os);
    }
}
