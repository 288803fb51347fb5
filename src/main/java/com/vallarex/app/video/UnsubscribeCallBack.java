/*
 * Handles the reply to a channel unsubscribe request and reports the outcome to a
 * FavoriteListener. A reply counts as success only when it parses with respcode 200 and its JSON
 * is exactly "ok"; the stored subscription for channelId and type is then updated with 1 through
 * OfflineHelper before the listener gets true. Failures and non-ok replies go back through
 * OfflineHelper.unsubscribeChannel with the same database, ids and listener, so only the last
 * attempt calls the listener.
 */
package com.vallarex.app.video;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.ResultParser;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.StringCallBack;

/**
 * Same retry scheme as SubscribeCallBack, but keyed by channelId and type. Each retry passes
 * retryCount + 1, giving at most three attempts from 0.
 */
final class UnsubscribeCallBack extends StringCallBack {
    /**
     * Attempt index, 0 for the first request.
     */
    final int retryCount;
    final KJDB database;
    final Integer channelId;
    final Integer type;
    final FavoriteListener callback;

    UnsubscribeCallBack(int retryCount, KJDB database, Integer channelId, Integer type, FavoriteListener callback) {
        this.retryCount = retryCount;
        this.database = database;
        this.channelId = channelId;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String errorMessage) {
        // retry until the third attempt before reporting failure
        if (this.retryCount < 2) {
            OfflineHelper.unsubscribeChannel(this.database, this.channelId, this.type, this.retryCount + 1, this.callback);
        } else {
            this.callback.onResult(false);
        }

    }

    @Override
    public void onSuccess(String response) {
        ResultModel model = ResultParser.parseResult(response);
        boolean result = false;
        if(model != null && model.getRespcode() == 200) {
            if ("ok".equals(model.getJson())) {
                result = true;
            }
        }

        // Example: retryCount 2 with a non-ok reply skips the retry and reports false; retryCount
        // 1 with an "ok" reply updates storage and reports true.
        if (this.retryCount < 2 && !result) {
            OfflineHelper.unsubscribeChannel(this.database, this.channelId, this.type, this.retryCount + 1, this.callback);
        } else {
            if (result) {
                OfflineHelper.updateSubscription(this.database, this.channelId, this.type, 1);
            }
            this.callback.onResult(result);
        }
    }
}
