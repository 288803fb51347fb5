/*
 * Closes ChannelVideoActivity when its close view is clicked, by calling finish on the activity.
 */
package com.vallarex.app.activity;

import android.view.View;

class ChannelCloseListener implements View.OnClickListener {

    final ChannelVideoActivity activity;

    ChannelCloseListener(ChannelVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
