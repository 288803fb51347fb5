/*
 * Runs the analytics pause report on an AsyncTask background thread. doInBackground forwards its
 * arguments to pauseAnalytics, whose result is always null.
 */
package com.vallarex.app.video;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

final class PauseAnalyticsTask extends AsyncTask{

    final Context context;

    /**
     * The context is kept until the task runs and is then passed to MobclickAgent.onPause.
     */
    PauseAnalyticsTask(Context context) {
        this.context = context;
    }

    protected String pauseAnalytics(Object... params) {
        // Reports a pause only while analyticsLevel is above zero.
        if (ActivityTracker.analyticsLevel > 0) {
            MobclickAgent.onPause(context);
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return pauseAnalytics(objects);
    }
}
