package com.vallarex.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Messages are received but not acted on.
 */
class CategoryHandler extends Handler {

    final CategoryListActivity activity;

    CategoryHandler(CategoryListActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
