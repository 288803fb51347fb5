/*
 * Retry handler that shows the loading indicator and then fetches the channel list again through
 * initChannelList.
 */
package com.vallarex.app.fragment;

import android.view.View;

class MyChannelRetryClickListener implements View.OnClickListener{

    final MyChannelFragment owner;
    MyChannelRetryClickListener(MyChannelFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.showLoading();
        this.owner.initChannelList();
    }
}
