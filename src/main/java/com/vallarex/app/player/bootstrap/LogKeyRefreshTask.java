/*
 * Background task that refreshes the log key through LogKeyProvider only while NetworkUtils
 * reports a connection.
 */
package com.vallarex.app.player.bootstrap;

import android.os.AsyncTask;

import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.parser.LogKeyProvider;

final class LogKeyRefreshTask extends AsyncTask {
    LogKeyRefreshTask(){

    }
    @Override
    protected Object doInBackground(Object[] objects) {
        return refreshLogKeyIfConnected(objects);
    }
    /**
     * Returns "true" when a refresh was requested and "false" when offline; the params are
     * ignored.
     */
    protected String refreshLogKeyIfConnected(Object... params) {
        String state = "false";
        if (NetworkUtils.isNetworkConnected()) {
            state = "true";
            LogKeyProvider.getInstance().refreshLogKey();
        }
        return state;
    }
}
