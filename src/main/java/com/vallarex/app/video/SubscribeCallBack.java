package com.vallarex.app.video;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.service.store.model.Channel;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.StringCallBack;

/**
 * Handles the reply to a channel subscribe. A failed or non-"ok" reply re-sends the request with
 * retryCount + 1, so there are at most three attempts when retryCount starts at 0.
 */
final class SubscribeCallBack extends StringCallBack {
    /**
     * Attempt number, 0 for the first. A retry passes retryCount + 1 to subscribeChannel.
     */
    final int retryCount;
    final KJDB database;
    final Channel channel;
    final FavoriteListener callback;

    SubscribeCallBack(int retryCount, KJDB database, Channel channel, FavoriteListener callback) {
        this.retryCount = retryCount;
        this.database = database;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String errorMessage) {
        // retry until the third attempt before reporting failure
        if (this.retryCount < 2) {
            OfflineHelper.subscribeChannel(this.database, this.channel, this.retryCount + 1, this.callback);
        } else {
            // Only the last failed attempt reaches the listener, so it hears false once.
            this.callback.onResult(false);
        }

    }

    @Override
    public void onSuccess(String response) {
        // A null model counts as a failed outcome, as do a non-200 code and a body other than
        // "ok".
        ResultModel model = ResultParser.parseResult(response);
        boolean result = false;
        if(model != null && model.getRespcode() == 200) {
            // The literal comes first, so a null body gives false instead of throwing.
            if ("ok".equals(model.getJson())) {
                result = true;
            }
        }

        // A confirmed "ok" is never retried. A non-200 reply, an unparseable reply or a non-"ok"
        // body with retryCount 0 or 1 goes back through subscribeChannel.
        if (this.retryCount < 2 && !result) {
            OfflineHelper.subscribeChannel(this.database, this.channel, this.retryCount + 1, this.callback);
        } else {
            if (result) {
                // The local subscription is written only after the server answered "ok", and
                // before the listener hears the result.
                OfflineHelper.saveSubscription(this.database, this.channel, 1);
            }
            this.callback.onResult(result);
        }
    }
}
