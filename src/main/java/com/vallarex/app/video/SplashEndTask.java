/*
 * Ends the "SplashScreen" page and reports an Umeng pause on a background thread when
 * analyticsLevel is positive; the page name must match SplashStartTask's for the two to pair.
 */
package com.vallarex.app.video;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

final class SplashEndTask extends AsyncTask {
    final Context context;

    SplashEndTask(Context context) {
        this.context = context;
    }

    protected String trackInBackground(Object... params) {
        if (ActivityTracker.analyticsLevel > 0) {
            MobclickAgent.onPageEnd("SplashScreen");
            MobclickAgent.onPause(this.context);
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] os) {
        return trackInBackground(os);
    }
}
