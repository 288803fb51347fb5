/*
 * Reports an Umeng session resume for the context on a background thread when
 * ActivityTracker.analyticsLevel is positive; no other work runs and the result is null.
 */
package com.vallarex.app.video;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

final class ResumeTask extends AsyncTask {
    final Context context;

    ResumeTask(Context context) {
        this.context = context;
    }

    protected String trackInBackground(Object... os) {
        if (ActivityTracker.analyticsLevel > 0) {
            MobclickAgent.onResume(this.context);
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] os) {
        return trackInBackground(os);
    }
}
