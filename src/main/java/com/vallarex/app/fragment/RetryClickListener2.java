package com.vallarex.app.fragment;

import android.view.View;

/**
 * Retry button on the channel list: shows the spinner again, then refetches.
 */
class RetryClickListener2 implements View.OnClickListener {
    final ChannelFragment2 fragment;

    RetryClickListener2(ChannelFragment2 channelFragment2) {
        this.fragment = channelFragment2;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.loadChannelsFromNetwork();
    }
}
