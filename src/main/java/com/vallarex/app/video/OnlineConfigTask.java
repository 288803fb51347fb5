/*
 * Asks Umeng to refresh its online configuration on a background thread, and only when
 * ActivityTracker.analyticsLevel is above zero; doInBackground forwards to trackInBackground,
 * which returns null.
 */
package com.vallarex.app.video;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

final class OnlineConfigTask extends AsyncTask {
    final Context context;

    OnlineConfigTask(Context context) {
        this.context = context;
    }

    protected String trackInBackground(Object... params) {
        if (ActivityTracker.analyticsLevel > 0) {
            MobclickAgent.updateOnlineConfig(this.context);
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] os) {
        return trackInBackground(os);
    }
}
