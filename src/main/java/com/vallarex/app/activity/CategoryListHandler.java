/*
 * Handler bound to a CategoryListActivity; handleMessage ignores every message sent to it.
 */
package com.vallarex.app.activity;

import android.os.Handler;
import android.os.Message;

class CategoryListHandler extends Handler {

    final CategoryListActivity activity;

    CategoryListHandler(CategoryListActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
