/*
 * Handler owned by SearchResultFragment with an empty handleMessage; the fragment only uses it to
 * post RegisterListenerTask after a delay.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final SearchResultFragment fragment;

    ResultHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
